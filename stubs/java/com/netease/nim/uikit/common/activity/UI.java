/*
 * Stand-in for the NIM UIKit's base Activity (com.netease.nim.uikit.common.activity.UI): an
 * AppCompatActivity with the typed findView its subclasses use.
 */
package com.netease.nim.uikit.common.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class UI extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
