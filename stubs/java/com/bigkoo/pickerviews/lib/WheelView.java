/*
 * Stand-in for WheelView of Android-PickerView (the private fork com.bigkoo.pickerviews): a plain
 * vertical list of three rows, the item before, the current item (with its label) and the item
 * after. Tapping the row before or after, or dragging up or down, moves the wheel; a move made by
 * the user is reported to the OnItemSelectedListener. Only the members the app and the pickers
 * call.
 */
package com.bigkoo.pickerviews.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerviews.adapter.ArrayWheelAdapter;

public class WheelView extends LinearLayout {

    private static final int CURRENT_COLOR = 0xFF2A2A2A;
    private static final int NEIGHBOUR_COLOR = 0xFFA8A8A8;

    private final TextView previousRow;
    private final TextView currentRow;
    private final TextView nextRow;
    private final int touchSlop;

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;

    private float downY;
    private int dragStartItem;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        previousRow = addRow(context, false);
        currentRow = addRow(context, true);
        nextRow = addRow(context, false);
        previousRow.setOnClickListener(v -> moveBy(-1));
        nextRow.setOnClickListener(v -> moveBy(1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(16);
        refresh();
    }

    private TextView addRow(Context context, boolean current) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        int padding = dp(8);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(current ? CURRENT_COLOR : NEIGHBOUR_COLOR);
        if (current) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * Moves the wheel without telling the listener. The index is kept within the items.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        this.currentItem = getCurrentItem();
        refresh();
    }

    /**
     * The current index, within the items as they are now (0 when there are none).
     */
    public int getCurrentItem() {
        return position(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh();
    }

    /**
     * Text size of the current item, in sp; the rows before and after are a little smaller.
     */
    public void setTextSize(float size) {
        currentRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        previousRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * 0.85f);
        nextRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * 0.85f);
    }

    /**
     * Shown after the current item, e.g. "cm".
     */
    public void setLabel(String label) {
        this.label = label;
        refresh();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * target within the items: wrapped around when cyclic, else held at the ends.
     */
    private int position(int target) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((target % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, target));
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private void refresh() {
        int count = count();
        if (count == 0) {
            previousRow.setText("");
            currentRow.setText("");
            nextRow.setText("");
            return;
        }
        int current = getCurrentItem();
        currentRow.setText(label == null ? itemText(current) : itemText(current) + label);
        boolean hasPrevious = current > 0 || (cyclic && count > 1);
        boolean hasNext = current < count - 1 || (cyclic && count > 1);
        previousRow.setText(hasPrevious ? itemText(position(current - 1)) : "");
        nextRow.setText(hasNext ? itemText(position(current + 1)) : "");
    }

    private void moveBy(int delta) {
        int before = getCurrentItem();
        currentItem = position(before + delta);
        refresh();
        if (currentItem != before) {
            notifySelected();
        }
    }

    private void notifySelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Dragging up by one row height shows the next item.
                    int steps = Math.round((downY - ev.getY()) / rowHeight());
                    currentItem = position(dragStartItem + steps);
                    refresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getCurrentItem() != dragStartItem) {
                        notifySelected();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float y) {
        downY = y;
        dragStartItem = getCurrentItem();
        dragging = false;
    }

    private float rowHeight() {
        int height = currentRow.getHeight();
        return height > 0 ? height : dp(40);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
