/*
 * Shows one wheel of strings and tracks both the chosen string and its 1-based position. setData
 * loads the list, moves the wheel to a preset, and attaches a listener that updates both values as
 * the user scrolls.
 */
package com.dratetra.mokemen.widget;

import android.content.Context;
import android.text.TextUtils;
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

public class SingleSelectView extends LinearLayout {
    private String select = "";
    private WheelView wheelView;

    /**
     * 1-based index of the choice; stays 1 when the preset is not found.
     */
    private int selectNum=1;

    public SingleSelectView(Context context) {
        this(context, null);
    }

    public SingleSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_single_select, this);
        wheelView = view.findViewById(R.id.whv);
        wheelView.setTextSize(18);
    }

    /**
     * When select is non-empty, the wheel moves to its last match in list. Example: [A, B, C] with
     * 'C' sets item 2 and selectNum 3. A preset missing from the list is still returned by
     * getContent.
     */
    public void setData(List<String> list, String desc, String select) {
        this.select = select;
        wheelView.setCyclic(false);
        // The adapter takes an ArrayList; a list of another type (Kotlin's toList() of an array) is copied into one.
        wheelView.setAdapter(new ArrayWheelAdapter(list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list)));
        if (!TextUtils.isEmpty(select)) {
            for (int i = 0; i < list.size(); i++) {
                if (select.equals(list.get(i))) {
                    wheelView.setCurrentItem(i);
                    selectNum=i+1;
                }
            }
        }
        wheelView.setLabel(desc);
        wheelView.setOnItemSelectedListener(index -> {
            this.select= list.get(index);
            selectNum=index+1;
        });
    }

    /**
     * Presets the first item, so an empty list throws IndexOutOfBoundsException.
     */
    public void setData(List<String> list, String desc) {
        setData(list, desc, list.get(0));
    }

    public String getContent() {
        return select;
    }

    public int getContentNum(){
        return selectNum;
    }

    /**
     * On ACTION_DOWN the parent is told not to intercept, so a scrolling container does not take
     * wheel drags.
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
