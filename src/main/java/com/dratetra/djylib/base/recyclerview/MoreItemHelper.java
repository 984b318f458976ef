/*
 * Base for one kind of row: a subclass supplies a layout id, a holder factory, a bind step and a
 * type number, and createViewHolder inflates the layout and passes the view to getViewHolder. The
 * list given to the constructor is kept by reference, and its size drives getItemCount. Subclasses
 * call setOnItemClick while binding to route clicks to the listener from setOnItemClickListener.
 */
package com.dratetra.djylib.base.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MoreItemHelper<T> {
    protected List<T> list;
    protected Context context;

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder getViewHolder(View v);

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemType();

    private OnItemClickListener onItemClickListener;

    public MoreItemHelper(List<T> list) {
        this.list = list;
    }

    //创建ViewHolder，
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Only the first context is kept in the field, but each call still inflates with the
        // context passed in.
        if (this.context == null) {
            this.context = context;
        }
        View view = LayoutInflater.from(context).inflate
                (getLayoutId(), parent, false);
        return getViewHolder(view);
    }


    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    protected final void setOnItemClick(final int position, View... views) {
        // With no listener set, the views get no click handler, so a listener set later only
        // reaches views bound after that.
        if (onItemClickListener != null) {
            for (View view : views) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(position, v);
                    }
                });
            }
        }
    }
}
