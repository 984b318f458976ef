/*
 * Stand-in for OnItemSelectedListener of Android-PickerView (the private fork
 * com.bigkoo.pickerviews): told the index a WheelView was moved to by the user.
 */
package com.bigkoo.pickerviews.lib;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
