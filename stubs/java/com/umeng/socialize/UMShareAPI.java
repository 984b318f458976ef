/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize): the stand-in keeps no platform
 * sessions, so release() has nothing to free. Only the members the app calls.
 */
package com.umeng.socialize;

import android.content.Context;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}
