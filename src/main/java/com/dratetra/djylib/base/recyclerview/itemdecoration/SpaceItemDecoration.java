/*
 * Sets each row's offsets: every row gets space below it, and in a grid every column but the last
 * gets space on its right.
 */
package com.dratetra.djylib.base.recyclerview.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space pixels below each row of a list with spanCount columns (and between columns).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // With spanCount 3, positions 0 and 1 get right space and 2 does not; 3 and 4 get it
        // again. Positions count from the start of the adapter, headers included.
        if (spanCount > 1 && parent.getChildAdapterPosition(view) % spanCount != spanCount - 1) {
            outRect.right = space;
        }
    }
}
