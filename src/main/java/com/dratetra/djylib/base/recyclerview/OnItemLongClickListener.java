/*
 * Callback given the row position and the long-pressed view.
 */
package com.dratetra.djylib.base.recyclerview;

import android.view.View;

/**
 * 长按点击事件
 */
public interface OnItemLongClickListener {
    void onItemLongClick(int position, View view);
}
