/*
 * Stand-in for youth Banner 1.x's ImageLoader (com.youth.banner.loader): makes each page's
 * ImageView (createImageView) and loads a picture into it (displayImage, given by the app).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
