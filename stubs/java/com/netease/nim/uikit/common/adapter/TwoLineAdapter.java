/*
 * Part of the NIM UIKit stand-in (no class of the real UIKit): a list adapter whose rows are the
 * framework's two-line item (android.R.layout.simple_list_item_2: android.R.id.text1 and text2).
 */
package com.netease.nim.uikit.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TwoLineAdapter<T> extends BaseAdapter {

    private final List<T> items = new ArrayList<>();

    public void setItems(List<? extends T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    protected abstract CharSequence line1(T item);

    protected abstract CharSequence line2(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        T item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(line1(item));
        ((TextView) view.findViewById(android.R.id.text2)).setText(line2(item));
        return view;
    }
}
