/*
 * Stand-in for TagFlowLayout (hongyangAndroid/FlowLayout, com.zhy.view.flowlayout): a FlowLayout
 * of a TagAdapter's tags, each in a TagView. A tap toggles the tag's selection (not beyond the
 * layout's max_select attribute, -1 for no limit; with max_select 1 the tap moves the selection),
 * then calls the OnTagClickListener. Only the members the app uses.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library class, there is no OnSelectListener or setMaxSelectCount, the adapter's
 * onSelected and unSelected hooks are never called, and the selection is not kept in the saved
 * instance state.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelect = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // max_select is this library's attribute; read by name, whatever its namespace.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) {
                maxSelect = attrs.getAttributeIntValue(i, -1);
            }
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChanged(this::changeAdapter);
        }
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** The selected positions (a HashSet, a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams given = tag.getLayoutParams();
            MarginLayoutParams lp;
            if (given instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) given);
            } else {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * density);
                lp.setMargins(margin, margin, margin, margin);
            }
            tagView.setLayoutParams(lp);
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adapter.getPreCheckedList().contains(i)) {
                selected.add(i);
                tagView.setChecked(true);
            }
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> {
                toggle(tagView, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, this);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selected.clear();
            tagView.setChecked(true);
            selected.add(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            tagView.setChecked(true);
            selected.add(position);
        }
    }
}
