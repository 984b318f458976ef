/*
 * Stand-in for MoreGridView (com.gavin.ninegridlayout, a private library): a nine-grid of images
 * from an AbMoreGridViewAdapter. One image fills two thirds of the width, four sit in a 2x2 grid,
 * other counts in rows of three (at most nine shown); tapping an image calls the adapter's
 * onImageItemClick. Only the members the app calls.
 */
package com.gavin.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class MoreGridView extends ViewGroup {

    private static final int MAX = 9;

    private AbMoreGridViewAdapter<?> adapter;
    private final int spacing;

    public MoreGridView(Context context) {
        this(context, null);
    }

    public MoreGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public AbMoreGridViewAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(AbMoreGridViewAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            bind(adapter);
        }
        requestLayout();
    }

    private <T> void bind(AbMoreGridViewAdapter<T> adapter) {
        List<T> items = adapter.getImageInfo();
        for (int i = 0; i < Math.min(items.size(), MAX); i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> adapter.onImageItemClick(adapter.getContext(), index, items));
            addView(imageView);
            adapter.onDisplayImage(adapter.getContext(), imageView, items.get(i));
        }
    }

    private int columns() {
        int n = getChildCount();
        return n == 1 ? 1 : n == 2 || n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int n = getChildCount();
        if (n == 1) {
            return width * 2 / 3;
        }
        // Cells keep the size of a three-column grid, so two or four images do not grow.
        return (width - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int n = getChildCount();
        int height = 0;
        if (n > 0) {
            int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < n; i++) {
                getChildAt(i).measure(spec, spec);
            }
            int rows = (n + columns() - 1) / columns();
            height = rows * cell + (rows - 1) * spacing;
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            child.layout(left, top, left + size, top + size);
        }
    }
}
