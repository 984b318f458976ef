/*
 * Stand-in for WheelOptions of Android-PickerView (the private fork com.bigkoo.pickerviews): up to
 * three linked WheelViews in a picker's view. In this fork the second wheel's items come from
 * WheelListener1.whenSelect1 (and the third's from WheelListener2) each time the wheel before it
 * moves; without a listener they come from the lists given to setPicker. Only the members the app
 * and OptionsPickerView call.
 */
package com.bigkoo.pickerviews.view;

import android.view.View;

import com.bigkoo.pickerviews.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerviews.lib.WheelView;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class WheelOptions {

    /**
     * Gives the second wheel's items for the first wheel's index (null: keep the items it has).
     */
    public interface WheelListener1 {
        ArrayList whenSelect1(int options1);
    }

    /**
     * Gives the third wheel's items for the second wheel's index (null: keep the items it has).
     */
    public interface WheelListener2 {
        ArrayList whenSelect2(int options2);
    }

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;

    private ArrayList<?> options2Items;
    private ArrayList<?> options3Items;
    private boolean linkage;
    private WheelListener1 wheelListener1;
    private WheelListener2 wheelListener2;

    /**
     * Uses the WheelViews in view, in layout order, and adds the missing ones to it.
     */
    public WheelOptions(View view) {
        WheelView[] wheels = Wheels.obtain(view, 3);
        wheel1 = wheels[0];
        wheel2 = wheels[1];
        wheel3 = wheels[2];
        wheel1.setOnItemSelectedListener(index -> {
            fillSecond(index, 0);
            fillThird(wheel2.getCurrentItem(), 0);
        });
        wheel2.setOnItemSelectedListener(index -> fillThird(index, 0));
    }

    public void setWheelListener(WheelListener1 wheelListener1, WheelListener2 wheelListener2) {
        this.wheelListener1 = wheelListener1;
        this.wheelListener2 = wheelListener2;
    }

    /**
     * With linkage, options2Items holds one list per first-wheel item and options3Items one list
     * of lists; without it they are the wheels' own lists. A wheel with neither data nor listener
     * is hidden.
     */
    public void setPicker(ArrayList<?> options1Items, ArrayList<?> options2Items,
                          ArrayList<?> options3Items, boolean linkage) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(0);
        fillSecond(0, 0);
        fillThird(wheel2.getCurrentItem(), 0);
    }

    /**
     * Puts items on the first wheel at index, without refilling the others.
     */
    public void setOption1(ArrayList<?> items, int index) {
        wheel1.setAdapter(new ArrayWheelAdapter<>(items));
        wheel1.setCurrentItem(index);
    }

    /**
     * Puts items on the second wheel at index, without refilling the third.
     */
    public void setOption2(ArrayList<?> items, int index) {
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        wheel2.setCurrentItem(index);
        wheel2.setVisibility(View.VISIBLE);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fillSecond(wheel1.getCurrentItem(), option2);
        fillThird(wheel2.getCurrentItem(), option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem()};
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    /**
     * A null label leaves that wheel's label as it is.
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wheel1.setLabel(label1);
        }
        if (label2 != null) {
            wheel2.setLabel(label2);
        }
        if (label3 != null) {
            wheel3.setLabel(label3);
        }
    }

    private void fillSecond(int option1, int selected) {
        if (wheelListener1 != null) {
            fill(wheel2, wheelListener1.whenSelect1(option1), selected);
        } else if (options2Items != null) {
            fill(wheel2, linkage ? itemList(options2Items, option1) : options2Items, selected);
        } else {
            wheel2.setVisibility(View.GONE);
        }
    }

    private void fillThird(int option2, int selected) {
        if (wheelListener2 != null) {
            fill(wheel3, wheelListener2.whenSelect2(option2), selected);
        } else if (options3Items != null) {
            ArrayList<?> items = options3Items;
            if (linkage) {
                items = itemList(itemList(options3Items, wheel1.getCurrentItem()), option2);
            }
            fill(wheel3, items, selected);
        } else {
            wheel3.setVisibility(View.GONE);
        }
    }

    private static void fill(WheelView wheel, ArrayList<?> items, int selected) {
        if (items != null) {
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
        }
        wheel.setCurrentItem(selected);
        wheel.setVisibility(View.VISIBLE);
    }

    /**
     * The list at index of lists, or an empty list when there is none.
     */
    private static ArrayList<?> itemList(ArrayList<?> lists, int index) {
        if (lists != null && index >= 0 && index < lists.size() && lists.get(index) instanceof ArrayList) {
            return (ArrayList<?>) lists.get(index);
        }
        return new ArrayList<>();
    }
}
