/*
 * Stand-in for the NIM UIKit's BlackListAdapter (com.netease.nim.uikit.business.adapter): the rows
 * of BlackListActivity's list, one TViewHolder (BlackListViewHolder) each.
 */
package com.netease.nim.uikit.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {

    public interface ViewHolderEventListener {
        void onItemClick(UserInfo user);

        void onRemove(UserInfo user);
    }

    private final Context context;
    private final List<UserInfo> items;
    private final TAdapterDelegate delegate;
    private final ViewHolderEventListener listener;

    public BlackListAdapter(Context context, List<UserInfo> items, TAdapterDelegate delegate,
                            ViewHolderEventListener listener) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.listener = listener;
    }

    public ViewHolderEventListener getEventListener() {
        return listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            try {
                TViewHolder holder = delegate.viewHolderAtPosition(position).getDeclaredConstructor().newInstance();
                convertView = holder.create(context, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        ((TViewHolder) convertView.getTag()).refresh(getItem(position));
        return convertView;
    }
}
