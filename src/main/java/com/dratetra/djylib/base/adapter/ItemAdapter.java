/*
 * Builds each menu row in code as a centred TextView instead of inflating a layout, so the 0 from
 * getLayoutId is never inflated here. Binding sets the item's message and a left drawable, and
 * clicks report the item's list index to the click listener.
 */
package com.dratetra.djylib.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.resourcelib.bean.ItemAdapterBean;

import java.util.List;

/**
 * Rows of a menu: each item's message, with its icon when it has one.
 */
public class ItemAdapter extends BaseRecyclerViewAdapter<ItemAdapterBean> {

    public ItemAdapter(Context context, @NonNull List<ItemAdapterBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding of 14dp converted to pixels goes on every side; the icon sits half of that, 7dp,
        // from the text.
        int padding = DensityUtil.dip2px(context, 14);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        // ARGB colour with a full alpha byte, so the text is opaque.
        textView.setTextColor(0xFF333333);
        // A bare number here is taken as sp.
        textView.setTextSize(15);
        textView.setCompoundDrawablePadding(padding / 2);
        // The row is as wide as the list, and its height follows the text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return getViewHolder(textView);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ItemAdapterBean bean = list.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(bean.getMessage());
        // The drawable resource goes on the left only; 0 in the other slots means none, and a bean
        // drawable of 0 shows no icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(bean.getDrawable(), 0, 0, 0);
        // position here is the list index that onBindViewHolder passes, so clicks report the index
        // into list, not the adapter position.
        setOnItemClick(position, holder.itemView);
    }
}
