/*
 * Part of the Android-PickerView stand-in (the private fork com.bigkoo.pickerviews): finds the
 * WheelViews of a picker's view, and adds the ones it lacks (in a row of their own), so that
 * WheelOptions and WheelTime work with any layout, including one without wheels.
 */
package com.bigkoo.pickerviews.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerviews.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

final class Wheels {

    private Wheels() {
    }

    static WheelView[] obtain(View view, int count) {
        List<WheelView> found = new ArrayList<>();
        collect(view, found);
        if (found.size() < count) {
            if (!(view instanceof ViewGroup)) {
                throw new IllegalArgumentException("The picker view holds no wheels and cannot take any");
            }
            LinearLayout row = new LinearLayout(view.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            while (found.size() < count) {
                WheelView wheel = new WheelView(view.getContext());
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                found.add(wheel);
            }
            ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return found.subList(0, count).toArray(new WheelView[0]);
    }

    private static void collect(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
