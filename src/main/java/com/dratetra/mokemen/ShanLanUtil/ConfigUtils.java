/*
 * Supplies the UI configuration for the ShanYan one-key login page; getUiConfig builds a new
 * ShanYanUIConfig on each call from a Builder with no options set.
 */
package com.dratetra.mokemen.ShanLanUtil;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of ShanYan's one-key login page.
 */
public class ConfigUtils {

    /**
     * Called when the user leaves the one-key page for another way to log in.
     */
    public interface OnAuthListener {
        void onAuth();
    }

    public static ShanYanUIConfig getUiConfig(Context context, OnAuthListener listener) {
        return new ShanYanUIConfig.Builder().build();
    }
}
