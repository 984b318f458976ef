/*
 * Stand-in for the NIM UIKit's TViewHolder (com.netease.nim.uikit.common.adapter): makes one list
 * row's views (in code) and fills them for an item. Subclasses need a no-argument constructor: the
 * adapter makes them from the class its TAdapterDelegate names.
 */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class TViewHolder {

    protected Context context;
    protected BaseAdapter adapter;

    /** Makes the row view, tagged with this holder. */
    public final View create(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        View view = inflate();
        view.setTag(this);
        return view;
    }

    protected abstract View inflate();

    public abstract void refresh(Object item);
}
