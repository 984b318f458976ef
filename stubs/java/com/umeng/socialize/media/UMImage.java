/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image to share, here a
 * drawable resource. Only the members the app calls.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    /** The drawable resource given. */
    public int getResId() {
        return resId;
    }
}
