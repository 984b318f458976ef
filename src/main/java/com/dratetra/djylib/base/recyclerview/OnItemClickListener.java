/*
 * Callback given the row position and the view that was clicked.
 */
package com.dratetra.djylib.base.recyclerview;

import android.view.View;

/**
 * 点击监听器
 *
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
