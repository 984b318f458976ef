/*
 * Loads images into an ImageView through Glide using shared option sets: a placeholder and an
 * error drawable, no animation, and a disk cache policy chosen by the source. Remote paths cache
 * only the decoded resource. Local files skip both the disk cache and the memory cache, so a file
 * that changes on disk shows its new content. The circular variants add CircleTransform as an
 * optional transform.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dratetra.djylib.R;
import com.dratetra.djylib.transformation.CircleTransform;

import java.io.File;

public class ImageLoadUtils {

  public static void loadImage(Context context, String path, ImageView imageView) {
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.error(R.drawable.holder_image);
    requestOptions.placeholder(R.drawable.holder_image);
    requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    requestOptions.dontAnimate();
    Glide.with(context)
        .load(path)
        .apply(requestOptions)
        .into(imageView);
  }
  public static void loadImage(Context context, File file, ImageView imageView) {
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.error(R.drawable.holder_image);
    requestOptions.placeholder(R.drawable.holder_image);
    requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
    requestOptions.skipMemoryCache(true);
    // dontTransform stops Glide from applying the fit or crop transform it would otherwise pick
    // from the ImageView's scale type, so the file is shown as decoded.
    requestOptions.dontTransform();

    requestOptions.dontAnimate();
    Glide.with(context)
        .load(file)
        .apply(requestOptions)
        .into(imageView);
  }
  public static void loadImage(Context context, int errorID, int placeHolderID, String path, ImageView imageView) {

    // A resource ID of 0 means none was given, so the library placeholder is used instead.
    // loadImageCir does the same.
    if (errorID == 0)
      errorID = R.drawable.holder_image;
    if (placeHolderID == 0)
      placeHolderID = R.drawable.holder_image;

    RequestOptions requestOptions = new RequestOptions();

    requestOptions.error(errorID);
    requestOptions.placeholder(placeHolderID);
    requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    requestOptions.dontAnimate();
    Glide.with(context)
        .load(path)
        .apply(requestOptions)
        .into(imageView);

  }
  public static void loadImageCir(Context context, int errorID, int placeHolderID, String path, ImageView imageView) {

    if (errorID == 0)
      errorID = R.drawable.holder_image;
    if (placeHolderID == 0)
      placeHolderID = R.drawable.holder_image;

    RequestOptions requestOptions = new RequestOptions();
    requestOptions.error(errorID);
    requestOptions.placeholder(placeHolderID);
    // optionalTransform applies the circle crop only to resource types that support it, and skips
    // it for the others instead of failing.
    requestOptions.optionalTransform(new CircleTransform(context));
    requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    requestOptions.dontAnimate();

    Glide.with(context)
        .load(path)
        .apply(requestOptions)
        .into(imageView);

  }

  /**
   * Unlike the other overloads, IDs of 0 are not replaced here. The image is a drawable resource
   * ID, boxed to Integer so Glide loads it as a resource.
   */
  public static void loadImageCirLocal(Context context, int errorID, int placeHolderID, int path, ImageView imageView) {
    RequestOptions requestOptions = new RequestOptions();
    requestOptions.error(errorID);
    requestOptions.placeholder(placeHolderID);
    requestOptions.optionalTransform(new CircleTransform(context));
    requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    requestOptions.dontAnimate();

    Glide.with(context)
        .load(Integer.valueOf(path))
        .apply(requestOptions)
        .into(imageView);

  }
}
