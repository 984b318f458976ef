/*
 * Stand-in for the NIM UIKit's TAdapterDelegate (com.netease.nim.uikit.common.adapter): tells a
 * list adapter which TViewHolder shows each row.
 */
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {

    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
