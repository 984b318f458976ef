/*
 * Shows two side-by-side wheels, each picking one string, and keeps the picked strings for
 * getSelect1 and getSelect2. setData supplies both lists, the label and the presets. The wheels'
 * selection listeners then overwrite the kept strings as the user scrolls.
 */
package com.dratetra.mokemen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bigkoo.pickerviews.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerviews.lib.WheelView;
import com.dratetra.mokemen.R;

import java.util.ArrayList;
import java.util.List;

public class DoubleSelectView extends LinearLayout{
    private WheelView wheelView1, wheelView2;
    /**
     * Hold the presets from setData until the user moves a wheel. A preset missing from its list
     * is still returned as is.
     */
    private String select1, select2;

    public DoubleSelectView(Context context) {
        this(context, null);
    }

    public DoubleSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_double_select, this);
        wheelView1 = view.findViewById(R.id.whv1);
        wheelView2 = view.findViewById(R.id.whv2);

        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);
        wheelView1.setTextSize(18);
        wheelView2.setTextSize(18);
    }

    /**
     * Both lists must be ArrayList instances because they are cast for the adapters, and se and ta
     * must be non-null. The same label goes on both wheels. The first preset is matched
     * case-sensitively and the second ignoring case.
     */
    public void setData(List<String> sex, List<String> target, String desc, String se, String ta) {
        select1 = se;
        select2 = ta;
        wheelView1.setAdapter(new ArrayWheelAdapter((ArrayList) sex));
        wheelView1.setLabel(desc);
        wheelView1.setOnItemSelectedListener(index -> select1 = sex.get(index));
        wheelView2.setAdapter(new ArrayWheelAdapter((ArrayList) target));
        wheelView2.setLabel(desc);
        wheelView2.setOnItemSelectedListener(index -> select2 = target.get(index));
        // Each preset is looked up in its own wheel's list. If an item repeats,
        // the last match wins.
        for (int i = 0; i < sex.size(); i++) {
            if (se.equals(sex.get(i))) {
                wheelView1.setCurrentItem(i);
            }
        }
        for (int i = 0; i < target.size(); i++) {
            if (ta.equalsIgnoreCase(target.get(i))) {
                wheelView2.setCurrentItem(i);
            }
        }
    }

    public String getSelect1() {
        return select1;
    }

    public String getSelect2() {
        return select2;
    }

    /**
     * On ACTION_DOWN the parent is asked not to intercept, so a scrolling container does not take
     * the wheel drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }
}
