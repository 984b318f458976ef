/*
 * Supplies a row that inflates common_layout_empty_helper, wraps it in a holder with no fields,
 * and reports TYPE_UN_KNOW as its type. Nothing is bound, so each such row shows the layout
 * exactly as inflated.
 */
package com.dratetra.djylib.base.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratetra.djylib.R;

import java.util.List;

public class EmptyHelper extends MoreItemHelper {

    public static final int TYPE_UN_KNOW = 153;

    public EmptyHelper(List list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new EmptyHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_layout_empty_helper;
    }

    /**
     * No binding step, so the position is ignored and the row never changes after inflation.
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemType() {
        return TYPE_UN_KNOW;
    }

    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }

}
