/*
 * Sets or clears only the light-status-bar bit on the activity's decor view and keeps every other
 * system UI flag as it was, so each call undoes the other.
 */
package com.dratetra.djylib.statusbar.font;

import android.app.Activity;
import android.view.View;

/**
 * Colour of the status bar's icons and text: dark on a light bar, light on a dark bar.
 */
public class StatusBarFontHelper {

    public static void setDarkTheme(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightTheme(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ANDing with the inverted mask clears just this one bit and leaves the rest of the flags
        // untouched.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
