/*
 * Stand-in for AbMoreGridViewAdapter (com.gavin.ninegridlayout, a private library): the data of a
 * MoreGridView. The grid shows one image per item; a subclass loads each image
 * (onDisplayImage) and handles a tap on it (onImageItemClick). Only the members the app uses.
 */
package com.gavin.ninegridlayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbMoreGridViewAdapter<T> {

    private final Context context;
    private final List<T> imageInfo;

    public AbMoreGridViewAdapter(Context context, List<T> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo != null ? imageInfo : new ArrayList<>();
    }

    /** Loads the item into the grid's ImageView. */
    public abstract void onDisplayImage(Context context, ImageView imageView, T item);

    /** Called with the tapped index and the adapter's whole list. */
    protected abstract void onImageItemClick(Context context, int index, List<T> imageInfo);

    Context getContext() {
        return context;
    }

    List<T> getImageInfo() {
        return imageInfo;
    }
}
