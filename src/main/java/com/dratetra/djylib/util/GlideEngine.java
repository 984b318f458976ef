/*
 * Adapts PictureSelector's image-engine interface to Glide through one shared instance. Plain
 * loads and long-image loads both go straight into the ImageView. Folder thumbnails reuse the grid
 * path, which center-crops and shows a placeholder.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dratetra.djylib.R;

/**
 * Loads PictureSelector's pictures with Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created eagerly and holds no state, so one instance serves every caller.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // CenterCrop fills the grid cell and crops the overflow; holder_image shows while the
        // picture loads.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop()).placeholder(R.drawable.holder_image))
                .into(imageView);
    }
}
