/*
 * Draws a vertical shadow over its whole area, opaque in the configured color at the bottom and
 * fading to transparent at the top. The color comes from the shadowColor attribute, falling back
 * to common_shadow_start. onDraw rebuilds a 50-stop LinearGradient and a Paint from the measured
 * size on every draw.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dratetra.djylib.R;

public class ShadowBottomView extends View {
    private final int numStops = 50;
    private int baseColor = getResources().getColor(R.color.common_shadow_start);
    private Paint paint = null;

    public ShadowBottomView(Context context) {
        this(context, null);
    }

    public ShadowBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowBottomView);
        baseColor = ta.getColor(R.styleable.ShadowBottomView_shadowColor, baseColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        int alpha = Color.alpha(baseColor);

        int[] stops = new int[numStops];
        for (int i = 0; i < numStops; i++) {
            // Alpha grows with the square of the position, so the fade is gentle near the
            // transparent end: stop 0 gets 0, stop 24 about 24% ((24/49)^2 ≈ 0.24), stop 49 full
            // alpha.
            float f = i * 1.0f / (numStops - 1);
            f = (float) Math.pow(f, 2);

            int a = (int) (alpha * constrain(0, 1, f));
            stops[i] = Color.argb(a, red, green, blue);
        }
        int[] gradientColors = new int[numStops];
        int size = stops.length;
        // Reversing puts the opaque stop first; since the gradient runs from y = height up to y =
        // 0, the bottom edge is opaque.
        for (int i = 0; i < size; i++) {
            gradientColors[i] = stops[size - i - 1];
        }
        LinearGradient gradient = new LinearGradient(0,
                getMeasuredHeight(), 0, 0,
                gradientColors, null,
                Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    /**
     * Clamps v into [min, max]; f is already within 0..1 at the call site.
     */
    public static float constrain(float min, float max, float v) {
        return Math.max(min, Math.min(max, v));
    }
}
