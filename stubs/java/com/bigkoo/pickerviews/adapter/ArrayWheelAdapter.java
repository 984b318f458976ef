/*
 * Stand-in for ArrayWheelAdapter of Android-PickerView (the private fork com.bigkoo.pickerviews):
 * the items of a WheelView. It keeps the list it is given, not a copy.
 */
package com.bigkoo.pickerviews.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * 0 for a null list.
     */
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The item at index, or null outside the list.
     */
    public Object getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return items.get(index);
    }
}
