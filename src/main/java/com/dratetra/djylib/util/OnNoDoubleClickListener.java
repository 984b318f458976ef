/*
 * A subclass supplies onNoDoubleClick; the click time is kept per listener instance.
 */
package com.dratetra.djylib.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click within a second of the first.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starting at minus the interval lets the first click through: now - (-1000) >= 1000 for any
     * now >= 0.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
