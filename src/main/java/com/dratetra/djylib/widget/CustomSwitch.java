/*
 * Draws a pill track, teal when checked and grey otherwise, with a white knob at the right or left
 * end. setChecked stores the state, mirrors it into the selected state and redraws. A click
 * reaches only the listeners set on the switch.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dratetra.djylib.util.DensityUtil;

/**
 * An on/off switch whose state the screen sets (a click does not toggle it by itself: the screen
 * sets the state the server confirmed).
 */
public class CustomSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made clickable so the view takes touches and fires its click listener.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 48 by 28 dp, and resolveSize follows an exact or at-most size from the
        // parent.
        setMeasuredDimension(resolveSize(DensityUtil.dip2px(getContext(), 48), widthMeasureSpec),
                resolveSize(DensityUtil.dip2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? 0xFF00BAAD : 0xFFCCCCCC);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob's centre sits half a height from the chosen end: at 144 by 84 pixels, cx is 102
        // when checked and 42 otherwise, and the radius of 39 leaves a 3-pixel margin.
        float cx = checked ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
    }
}
