/*
 * Asks the decor view to lay content out under the status bar with stable insets. It then makes
 * the bar transparent, so that the content shows through it.
 */
package com.dratetra.djylib.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Lets a screen draw under a transparent status bar, its top view (a picture) reaching the top.
 */
public class StatusBarAndTitleUtil {

    public static void removeStatusBarInActivity(Activity activity, View topView) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
