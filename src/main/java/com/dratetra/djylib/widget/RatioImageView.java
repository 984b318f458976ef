/*
 * Keeps the width the parent gives and sets the height from the drawable's intrinsic aspect,
 * ignoring the height spec. Without a drawable, a positive intrinsic width or a bounded width, it
 * measures as a plain ImageView.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView as tall as its picture's proportions ask for its width.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplies before dividing in integers: a width of 1080 with a 600 by 400 picture gives
        // 1080 * 400 / 600 = 720.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
