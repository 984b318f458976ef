/*
 * Static bitmap helpers. makeQRImage encodes text into a black-and-white QR bitmap and paints a
 * logo at its center, scaled to a quarter of the code's width. The other three methods reshape an
 * image: bg2WhiteBitmap pads it onto a white square, getRoundBitmap clips it into a circle with a
 * white rim, and toRoundBitmap crops it into a circle. The methods share only the scaleSize
 * constant and never call one another. Each one draws through a Canvas into a new ARGB_8888
 * bitmap.
 */
package com.mylhyl.zxing.scanner.encode;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {


    /**
     * Returns null if encoding fails, if a requested side is zero, or if drawing the logo throws.
     * A logo with a zero side returns the plain code.
     */
    public static Bitmap makeQRImage(Bitmap bitmap, String content_url, int bitmap_width, int bitmap_height) throws WriterException {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // 设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest QR error-correction level, so the code keeps the most
            // redundancy for the area the logo later covers.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The margin is a quiet zone measured in modules and sits inside the requested width
            // and height.
            hst.put(EncodeHintType.MARGIN, 2);
            hst.put(EncodeHintType.MAX_SIZE, 350);
            hst.put(EncodeHintType.MIN_SIZE, 100);
            // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xFF000000）白（0xFFFFFFFF）两色
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = writer.encode(content_url, BarcodeFormat.QR_CODE,
                    bitmap_width, bitmap_height, hst);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[bitmap_width * bitmap_height];
            // Row-major fill: pixel (x, y) goes to index y * width + x. With width 300, pixel (5,
            // 2) lands at index 605.
            for (int y = 0; y < bitmap_height; y++) {
                for (int x = 0; x < bitmap_width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * bitmap_width + x] = 0xff000000;
                    } else {
                        pixels[y * bitmap_width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap_qrcode = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888);
            bitmap_qrcode.setPixels(pixels, 0, bitmap_width, 0, 0, bitmap_width, bitmap_height);


            //bitmap和二维码合并
            int logoWidth = bitmap.getWidth();
            int logoHeight = bitmap.getHeight();
            // This test runs after the code bitmap is built, so it only decides the return value.
            if (bitmap_width == 0 || bitmap_height == 0) {
                return null;
            }
            if (logoWidth == 0 || logoHeight == 0) {
                return bitmap_qrcode;
            }


            // With a 400-pixel code and a 200-pixel logo, the factor is 400 / 4 / 200 = 0.5, so
            // the logo ends up 100 pixels wide.
            float scaleSize = bitmap_width * 1f / QRCodeUtils.scaleSize / logoWidth;

            // These offsets center the unscaled logo. Because the scale below pivots on the
            // center, the logo stays centered after shrinking or growing.
            int centerHeigth = (bitmap_height - logoHeight) / 2;
            int centerWidth = (bitmap_width - logoWidth) / 2;
            try {
                Canvas canvas = new Canvas(bitmap_qrcode);
                canvas.drawBitmap(bitmap_qrcode, 0, 0, null);
                // The scale applies only to later draws, so the code already painted keeps its
                // size. In the 400/200 example, the logo at (100,100)-(300,300) maps to
                // (150,150)-(250,250).
                canvas.scale(scaleSize, scaleSize, bitmap_width / 2, bitmap_height / 2);
                canvas.drawBitmap(bitmap, centerWidth, centerHeigth, null);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                e.getStackTrace();
                return null;
            }
            return bitmap_qrcode;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缩放系数，QR code包含的bitmap的大小是QRcode size的1/scaleSize
     */
    private static final int scaleSize = 4;

    /**
     * 将位图放到带边距的白色背景上
     *
     * @param bitmap 位图
     * @return Bitmap
     */
    public static Bitmap bg2WhiteBitmap(Bitmap bitmap) {
        int minW = bitmap.getWidth();
        if (bitmap.getWidth() < bitmap.getHeight()) {
            minW = bitmap.getWidth();
        } else {
            minW = bitmap.getHeight();
        }
        // The padding is a tenth of the shorter side. For minW 200, bigR is 20, the output is 220
        // by 220, and the image starts at (10, 10).
        int bigR = minW / 10;
        Bitmap output = Bitmap.createBitmap(minW + bigR, minW + bigR, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        // Only the top-left minW square of a non-square image fits the canvas, and the rest is
        // clipped.
        canvas.drawBitmap(bitmap, bigR / 2, bigR / 2, paint);
        // DST_ATOP keeps the image's opaque pixels and paints white wherever the image left
        // transparency, giving a white border and background.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        canvas.drawRect(0, 0, minW + bigR, minW + bigR, paint);
        return output;

    }

    /**
     * 用于加边框
     *
     * @param bitmap 位图
     * @return Bitmap
     */
    public static Bitmap getRoundBitmap(Bitmap bitmap) {
        // Output is a square on the shorter side. The circle radius also comes from the shorter
        // side.
        int minW = bitmap.getWidth();
        if (bitmap.getWidth() < bitmap.getHeight()) {
            minW = bitmap.getWidth();
        } else {
            minW = bitmap.getHeight();
        }
        //线的宽度
        int bigRadius = minW / 20;
        // For minW 200, the white circle has radius 100 and the image circle has radius 90, which
        // leaves a 10-pixel white rim.
        int smallRadius = (minW) / 2;
        int canvasLen = (minW) / 2;

        // The shader is anchored at the canvas origin, so the circle shows the image's top-left
        // region. REPEAT tiling fills any area past the image's edges.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);


        Bitmap output = Bitmap.createBitmap(minW, minW, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        //边线颜色
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);

        // The full-size white disc is drawn first, so the smaller shaded disc drawn next leaves
        // only its outer ring visible.
        canvas.drawCircle(canvasLen, canvasLen, smallRadius, paint);
        paint.setShader(shader);

        canvas.drawCircle(canvasLen, canvasLen, smallRadius - bigRadius, paint);
        return output;
    }


    /**
     * 头像变圆角
     */
    public static Bitmap toRoundBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float roundPx;
        float src_left, src_right, dst_size;
        // Tall or square images keep their top width-by-width square. Wide images are cropped to a
        // centered height-by-height square.
        if (width <= height) {
            roundPx = width / 2;
            src_right = width;
            dst_size = src_right;
            src_left = 0;
        } else {
            roundPx = height / 2;
            // For a 300 by 200 image, src_left is 50 and src_right is 250, so the source is the
            // middle 200 by 200 block and the output is 200 by 200.
            src_left = (width - height) / 2;
            dst_size = height;
            src_right = width - src_left;
            width = height;
        }

        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        final Rect src = new Rect((int) src_left, 0, (int) src_right, (int) dst_size);
        final Rect dst = new Rect(0, 0, (int) dst_size, (int) dst_size);

        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        // A rounded rectangle whose corner radius is half its side is a full circle. The red fill
        // serves only as an opaque mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap only where the mask circle has alpha, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, src, dst, paint);

        return output;
    }
}
