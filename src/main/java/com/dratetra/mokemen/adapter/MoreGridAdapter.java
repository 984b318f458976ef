/*
 * Feeds a nine-grid image layout with URL strings, and each cell loads its image through
 * Tools.loadImgScale. A tap on a cell opens ImagePagerActivity with the full URL list and the
 * tapped index, so the pager can start on that image.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.gavin.ninegridlayout.AbMoreGridViewAdapter;
import com.dratetra.djylib.util.Tools;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.photoview.ImagePagerActivity;

/**
 * 图片
 */
public class MoreGridAdapter extends AbMoreGridViewAdapter<String> {

    /**
     * Intent extra keys read by the image pager; the TYPE key is sent with the value "Show".
     */
    public static final String TYPE = "type";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    public MoreGridAdapter(Context context, List<String> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, int index, List<String> imageUrls) {
        // A null URL list or a negative index launches nothing.
        if (null != imageUrls && index > -1) {
            // The URLs are copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            ArrayList<String> urls = new ArrayList<>();
            int size = imageUrls.size();
            for (int i = 0; i < size; i++) {
                urls.add(imageUrls.get(i));
            }
            Intent imagePagerIntent = new Intent(context, ImagePagerActivity.class);
            imagePagerIntent.putExtra(EXTRA_IMAGE_INDEX, index);
            imagePagerIntent.putExtra(TYPE, "Show");
            imagePagerIntent.putStringArrayListExtra(EXTRA_IMAGE_URLS, urls);
            context.startActivity(imagePagerIntent);
        }
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Tools.loadImgScale(context, url, imageView);
    }
}
