/*
 * Paints a vertical fade of one colour, read once from a resource, across the whole view. Each
 * draw builds ten colour stops whose alpha grows with the square of their position, and maps them
 * onto a linear gradient running from the bottom edge to the top. The result is fully transparent
 * at the bottom and reaches the colour's own alpha at the top.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dratetra.djylib.R;

public class ShadowTopView extends View {


    /**
     * Ten stops give positions 0, 1/9, 2/9 … 1 along the gradient, so numStops must stay at least
     * 2 or the divisor below becomes zero.
     */
    private final int numStops = 10;
  private final int baseColor;
    public ShadowTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so baseColor is always set before any draw.
        baseColor = getResources().getColor(R.color.common_shadow_start);
    }

    public ShadowTopView(Context context) {
        this(context, null);
    }

    public ShadowTopView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private Paint paint = null;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int r = Color.red(baseColor);
        int g = Color.green(baseColor);
        int b = Color.blue(baseColor);
        int alpha =Color.alpha(baseColor);
        int[] colors = new int[numStops];
        for (int i = 0; i < numStops; ++i) {
            float x = i * 1.0f / (numStops - 1);
            // Squaring makes the fade ease in; for example, stop 3 gives x = 3/9 ≈ 0.333 and
            // opacity ≈ 0.111, so with a base alpha of 255 that stop gets alpha 28 after the int
            // cast truncates.
            double opacity = Math.pow(x, 2);
            opacity =  constrain(0,1, (float) opacity);
            colors[i] = Color.argb((int)(alpha*(float) opacity), r, g, b);
        }


        // gradient runs from the bottom edge (transparent) up to the top edge (full colour)
        LinearGradient shader = new LinearGradient(0,getMeasuredHeight(),  0, 0,colors
               , null, Shader.TileMode.CLAMP);
        // The paint is rebuilt on each draw because the shader depends on the current measured
        // height.
        paint = new Paint();
        paint.setShader(shader);
        canvas.drawRect(0,0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }
    /**
     * Clamps v into [min, max]; with min 0 and max 1, a value of 1.2 becomes 1 and -0.1 becomes 0.
     */
    public static float constrain( float min, float max,  float v) {
        return Math.max(min, Math.min(max, v));

    }
}
