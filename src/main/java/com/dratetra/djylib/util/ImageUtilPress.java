/*
 * Shrinks a local image and encodes it as Base64 JPEG text. uri2Base64 works on an IO thread and
 * calls scaleImage to downsample the file toward 1024 pixels on its longer side, then delivers the
 * string on the main thread. scaleImage decodes the bounds first and then the pixels with a sample
 * size. It passes the bitmap to compressImage, which lowers JPEG quality until the encoding fits a
 * byte limit.
 */
package com.dratetra.djylib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageUtilPress {

    /**
     * Default byte limit for compressImage: 1024 * 1024 = 1,048,576 bytes.
     */
    private static final double MAX_SIZE = 1024 * 1024d;

    //处理URI为转换后的base64字符串
    public static void uri2Base64(final Uri uri, Consumer<String> action) {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> {
                    ByteArrayOutputStream baos = null;
                    String base = null;
                    try {
                        // uri.getPath() is used as a file path, so only URIs whose path names a
                        // readable file decode here.
                        Bitmap bitmap = ImageUtilPress.scaleImage(uri.getPath(), 1024, 1024);
                        baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] bytes = baos.toByteArray();
                        base = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        bitmap.recycle();
                        return base;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (baos != null) {
                            try {
                                baos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Reached only after an exception, with base still null. RxJava 2 rejects a
                    // null from map with a NullPointerException, which the empty error handler
                    // absorbs, so action is not called on failure.
                    return base;
                }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(action,throwable -> {

        });
    }

    public static Bitmap scaleImage(String picPath, float width, float height) {
        return  scaleImage(picPath, width, height, MAX_SIZE);
    }
    /**
     * scale Image
     */
    public static Bitmap scaleImage(String picPath, float width, float height,
                                    double sure) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        options.inJustDecodeBounds = false;
        int sampleMultiple = 1;
        // The sample size is the integer ratio of the longer side to its bound. For a 4000x3000
        // image with width 1024, 4000/1024 = 3.9 truncates to 3, which the decoder may round down
        // to a power of two.
        if (options.outWidth >= options.outHeight && options.outWidth > width) {
            sampleMultiple = (int) (options.outWidth / width);
        } else if (options.outWidth < options.outHeight
                && options.outHeight > height) {
            sampleMultiple = (int) (options.outHeight / height);
        }
        if (sampleMultiple <= 0) {
            sampleMultiple = 1;
        }
        options.inSampleSize = sampleMultiple;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        bitmap = compressImage(bitmap, sure);
        return bitmap;
    }

    /**
     * compress Image the big one
     */
    public static Bitmap compressImage(Bitmap image, double sure) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;

        // The first pass re-encodes at quality 100 again, and each later pass drops by 10 (100,
        // 90, 80 and so on) until the output is at most sure bytes.
        while (baos.toByteArray().length > sure) {

            baos.reset();

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);

            options -= 10;

        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(

                baos.toByteArray());

        // The result is a new bitmap decoded from the compressed bytes; the input bitmap is left
        // as it was.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

        return bitmap;

    }

    public static String getCircleImage(String url) {
        if (url == null) return null;

        return url + "?x-oss-process=image/circle,r_1000/format,png";
    }

}
