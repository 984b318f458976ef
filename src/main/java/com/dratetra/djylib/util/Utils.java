/*
 * Casts F's stored context to Application; any other context type there throws ClassCastException.
 */
package com.dratetra.djylib.util;

import android.app.Application;

import com.dratetra.djylib.F;

public class Utils {

    /**
     * The application context that F was initialised with.
     */
    public static Application getApp() {
        return (Application) F.getInstance().getContext();
    }
}
