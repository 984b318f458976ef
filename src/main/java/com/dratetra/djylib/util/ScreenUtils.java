/*
 * Reads the screen size from display metrics, and the visible height from the decor view's visible
 * frame. It falls back to the metrics height for a non-activity context or an empty frame.
 */
package com.dratetra.djylib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the window's visible area (the screen less status bar and keyboard).
     */
    public static int getContentHeight(Context context) {
        if (context instanceof Activity) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // A zero-height frame, as for a window not yet shown, falls through to the screen
            // height.
            if (rect.height() > 0) {
                return rect.height();
            }
        }
        return getScreenHeight(context);
    }
}
