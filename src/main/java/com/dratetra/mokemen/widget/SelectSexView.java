/*
 * Offers a male and a female image as a two-way choice and stores it as 1 or 2. Each click updates
 * the stored value, marks its own image and text as selected and the other pair as unselected,
 * then calls the optional OnClick listener.
 */
package com.dratetra.mokemen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratetra.mokemen.R;

public class SelectSexView extends ConstraintLayout {
    private ImageView ivMale, ivFemale;
    private TextView tvMale, tvFemale;
    /**
     * 1 for the male image, 2 for the female one. It starts at 1, although no view is marked
     * selected until a click.
     */
    private int sex = 1;
    private OnClick mOnClick;

    public SelectSexView(Context context) {
        this(context, null);
    }

    public SelectSexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectSexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_sex, this);
        ivMale = view.findViewById(R.id.iv_male);
        tvMale = view.findViewById(R.id.tv_male);

        ivFemale = view.findViewById(R.id.iv_female);
        tvFemale = view.findViewById(R.id.tv_female);
        ivMale.setOnClickListener(v -> {
            sex = 1;
            ivMale.setSelected(true);
            ivFemale.setSelected(false);
            tvMale.setSelected(true);
            tvFemale.setSelected(false);
            if (mOnClick != null) {
                mOnClick.click(sex);
            }
        });
        ivFemale.setOnClickListener(v -> {
            sex = 2;
            ivMale.setSelected(false);
            ivFemale.setSelected(true);
            tvMale.setSelected(false);
            tvFemale.setSelected(true);
            if (mOnClick != null) {
                mOnClick.click(sex);
            }
        });
    }

    public int getSex() {
        return sex;
    }

    /**
     * Only the two images take clicks, so disabling them freezes the choice; the text views are
     * left as they are.
     */
    public void disable() {
        ivMale.setEnabled(false);
        ivFemale.setEnabled(false);
    }

    /**
     * Receives the new value, 1 or 2, after the views are updated.
     */
    public interface OnClick {
        void click(int sex);
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }
}
