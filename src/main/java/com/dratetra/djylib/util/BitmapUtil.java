/*
 * Renders text into tightly sized bitmaps, draws a View into a bitmap of a requested size, and
 * writes bitmaps to a timestamped file under the Cons image cache directory. The text helpers size
 * the bitmap from Paint font metrics, with the baseline at -ascent so the glyphs fit. The save
 * helpers differ only in the compression format they pass to saveBitmap, which returns the written
 * file's absolute path or null.
 */
package com.dratetra.djylib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;

import com.dratetra.djylib.http.config.Cons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * desc: 处理图片的util
 */
public class BitmapUtil {

    /**
     * 根据文字生成bitmap
     *
     * @param text     文本内容
     * @param textSize 文字大小
     * @param color    文字颜色
     * @return 生成的Bitmap
     */
    public static Bitmap textAsBitmap(String text, float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0f);
        int height = (int) (baseline + paint.descent() + 0f);
        // Height spans ascent to descent: an ascent of -28 and a descent of 7.4 give baseline 28
        // and a 35 px bitmap, because the int casts truncate fractions. Empty text measures 0
        // wide, and Bitmap.createBitmap rejects a zero width.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0f, baseline, paint);
        return image;
    }

    /**
     * 加水印，两行文字
     *
     * @param text1    第一行文字
     * @param text2    第二行文字
     * @param textSize 文字大小
     * @param color    文字颜色
     * @return 生成的Bitmap
     */
    public static Bitmap textAsBitmap(String text1, String text2, float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        // The bitmap is as wide as the longer line and twice the single-line height. Both lines
        // share one Paint, so they have the same size and color.
        int width = (int) (Math.max(paint.measureText(text1), paint.measureText(text2)) + 0f);
        int height = (int) (baseline + paint.descent() + 0f);
        Bitmap image = Bitmap.createBitmap(width, height*2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text1, 0f, baseline, paint);
        // The second baseline is twice the first plus 10 px, so with baseline 28 the second line
        // is drawn at y = 66.
        canvas.drawText(text2, 0f, baseline*2+10, paint);
        return image;
    }


    /**
     * 保存图片
     *
     * @param bm 要保存的图片
     */
    public static String saveBitmapTpPNG(Bitmap bm) {
        return saveBitmap(bm, Bitmap.CompressFormat.PNG);
    }

    /**
     * 保存图片
     *
     * @param bm 要保存的图片
     */
    public static String saveBitmapToJPG(Bitmap bm) {
        return saveBitmap(bm, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存图片
     *
     * @param bm 要保存的图片
     */
    public static String saveBitmap(Bitmap bm, Bitmap.CompressFormat format) {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            //检测sd是否可用
            File mFile = new File(Cons.IMAGE_EDIt_CACHE_LOCAL_PATH);
            if (!mFile.exists()) { //若该文件夹不存在，则进行创建
                mFile.mkdirs();//创建文件夹
            }

            // The cache path is joined directly to the timestamp, so
            // Cons.IMAGE_EDIt_CACHE_LOCAL_PATH must end with a path separator. Calls made in
            // different milliseconds get different names.
            String fileName = Cons.IMAGE_EDIt_CACHE_LOCAL_PATH + System.currentTimeMillis() + ".jpg";
            File picFile = new File(fileName);
            try {
                //将图片保存sd卡中
                FileOutputStream fos = new FileOutputStream(picFile);
                // Quality 100 is the maximum for JPEG; PNG is lossless and ignores it.
                if (bm.compress(format, 100, fos)) {
                    fos.flush();
                    fos.close();
                }
                return picFile.getAbsolutePath();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null means external storage was not mounted, or the file could not be opened or written.
        return null;
    }


    /**
     * 将view转化为bitmap
     *
     * @param view 需要转化为bitmap的view
     */
    public static Bitmap getBitmapFromView(View view, int needBitmapWidth, int needBitmapHeight) {
        //必须要调用measure和layout方法才能够将图片绘制出来
        view.measure(View.MeasureSpec.makeMeasureSpec(needBitmapWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(needBitmapHeight, View
                        .MeasureSpec.EXACTLY));
        // Measuring with EXACTLY forces the requested size, and laying out at the origin gives a
        // detached view nonzero bounds, so draw() below actually paints something.
        view.layout(0, 0, needBitmapWidth, needBitmapHeight);
        // 将视图绘制到新建的bitmap上
        Bitmap cache = Bitmap.createBitmap(needBitmapWidth, needBitmapHeight, Bitmap.Config
                .ARGB_8888);
        Canvas can = new Canvas(cache);
        view.draw(can);
        return cache;
    }

}
