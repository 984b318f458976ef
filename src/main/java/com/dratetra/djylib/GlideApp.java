/*
 * Static entry points that pass straight to Glide.with. Image requests are therefore tied to the
 * lifecycle of the given activity, fragment or view's host, or to the application when given a
 * plain context.
 */
package com.dratetra.djylib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for the app's image loads (what Glide's generated GlideApp gives an app that has
 * no module of its own options).
 */
public final class GlideApp {

    /**
     * No instances are made; only the static methods are used.
     */
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
