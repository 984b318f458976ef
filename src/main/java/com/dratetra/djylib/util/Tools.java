/*
 * Every public loader resolves the path, builds Glide RequestOptions and goes through load, which
 * does nothing when the context or the view is null. The placeholder also serves as the error
 * picture. Variants add center-crop, circle, rounded or bottom-rounded transforms, applied in the
 * order listed. loadCircleImgScaleFullUrl and loadImgDrawble skip the path resolution.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratetra.djylib.R;

/**
 * Picture loading of the screens. A path that is not a URL or a local file is an object key of
 * the app's picture bucket (ImageUtil.getFullPath).
 */
public class Tools {

    private static Object source(String path) {
        // Null or empty paths, anything starting with http (so https too), an absolute path, file:
        // or content: go to Glide unchanged; "avatar/1.jpg" goes to ImageUtil.getFullPath.
        if (TextUtils.isEmpty(path) || path.startsWith("http") || path.startsWith("/")
                || path.startsWith("file:") || path.startsWith("content:")) {
            return path;
        }
        return ImageUtil.getFullPath(path);
    }

    private static void load(Context context, Object source, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(source).apply(options).into(imageView);
    }

    private static RequestOptions holder(int placeholder) {
        // Placeholder and error image are the same drawable, so a failed load leaves the
        // placeholder showing.
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    public static void loadImg(Context context, String path, ImageView imageView) {
        loadImg(context, path, imageView, R.drawable.holder_image);
    }

    public static void loadImg(Context context, String path, ImageView imageView, int placeholder) {
        load(context, source(path), imageView, holder(placeholder));
    }

    public static void loadImgDrawble(Context context, int drawable, ImageView imageView) {
        // A drawable resource id loads with default options: no placeholder and no transform.
        load(context, drawable, imageView, new RequestOptions());
    }

    public static void loadImgScale(Context context, String path, ImageView imageView) {
        load(context, source(path), imageView, holder(R.drawable.holder_image).transform(new CenterCrop()));
    }

    public static void loadAvatarSquare(Context context, String path, ImageView imageView) {
        // Square avatars use the same center-crop path as loadImgScale.
        loadImgScale(context, path, imageView);
    }

    public static void loadImgCircle(Context context, String path, ImageView imageView) {
        load(context, source(path), imageView, holder(R.drawable.holder_image).transform(new CircleCrop()));
    }

    public static void loadCircleImgScale(Context context, String path, ImageView imageView) {
        loadCircleImgScale(context, path, imageView, R.drawable.holder_image);
    }

    public static void loadCircleImgScale(Context context, String path, ImageView imageView, int placeholder) {
        // Transforms run in the listed order: CenterCrop fills the view's size, then CircleCrop
        // cuts the circle from that result.
        load(context, source(path), imageView, holder(placeholder).transform(new CenterCrop(), new CircleCrop()));
    }

    public static void loadCircleImgScaleFullUrl(Context context, String url, ImageView imageView) {
        // The url goes to Glide as it is, without source(), so an object key is not resolved here.
        load(context, url, imageView, holder(R.drawable.holder_image).transform(new CenterCrop(), new CircleCrop()));
    }

    /**
     * The placeholder shows the other gender: for "1" a woman, otherwise a man.
     */
    public static void loadImgCircleScale(Context context, String path, ImageView imageView, String gender) {
        int placeholder = "1".equals(gender) ? R.drawable.common_msk_female : R.drawable.common_msk_male;
        load(context, source(path), imageView, holder(placeholder).transform(new CenterCrop(), new CircleCrop()));
    }

    public static void loadImgCorners(Context context, String path, ImageView imageView) {
        // The 8dp radius is converted per density: at density 3, dip2px gives 24 pixels.
        load(context, source(path), imageView, holder(R.drawable.holder_image)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, 8))));
    }

    /**
     * Rounds the two bottom corners by radius dp.
     */
    public static void loadImgCornersBottom(Context context, String path, ImageView imageView, int radius) {
        // GranularRoundedCorners takes topLeft, topRight, bottomRight and bottomLeft, so (0, 0, r,
        // r) rounds only the bottom pair; a radius of 6 at density 2 gives r = 12 pixels.
        float r = DensityUtil.dip2px(context, radius);
        load(context, source(path), imageView, holder(R.drawable.holder_image)
                .transform(new CenterCrop(), new GranularRoundedCorners(0, 0, r, r)));
    }
}
