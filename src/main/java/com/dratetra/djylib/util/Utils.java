package com.dratetra.djylib.util;

import android.content.Context;

import com.dratetra.djylib.F;

public class Utils {

    /**
     * The application context that F was initialised with.
     */
    public static Context getApp() {
        return F.getInstance().getContext();
    }
}
