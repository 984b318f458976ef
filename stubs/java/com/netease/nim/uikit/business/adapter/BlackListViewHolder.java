/*
 * Stand-in for the NIM UIKit's BlackListViewHolder (com.netease.nim.uikit.business.adapter): a row
 * of the black list, built in code: the account's name (android.R.id.text1) and a button that takes
 * it out of the list (android.R.id.button1). Tapping the row is the listener's onItemClick.
 */
package com.netease.nim.uikit.business.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class BlackListViewHolder extends TViewHolder {

    private TextView name;
    private Button remove;
    private LinearLayout row;

    @Override
    protected View inflate() {
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        name = new TextView(context);
        name.setId(android.R.id.text1);
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        remove = new Button(context);
        remove.setId(android.R.id.button1);
        remove.setText("移出");
        row.addView(remove);
        return row;
    }

    @Override
    public void refresh(Object item) {
        UserInfo user = (UserInfo) item;
        name.setText(user == null ? "" : UserInfoHelper.getUserDisplayName(user.getAccount()));
        BlackListAdapter.ViewHolderEventListener listener = ((BlackListAdapter) adapter).getEventListener();
        remove.setOnClickListener(v -> listener.onRemove(user));
        row.setOnClickListener(v -> listener.onItemClick(user));
    }
}
