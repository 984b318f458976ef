/*
 * Callback with no arguments, called when another load is wanted.
 */
package com.dratetra.djylib.base.recyclerview;

/**
 * 上拉加载事件
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
