/*
 * Stand-in for the NIM UIKit's HeadImageView (com.netease.nim.uikit.common.ui.imageview): an
 * ImageView showing an account's avatar, loaded from its address with Glide and cropped round.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String url) {
        Glide.with(getContext()).load(url).circleCrop().into(this);
    }
}
