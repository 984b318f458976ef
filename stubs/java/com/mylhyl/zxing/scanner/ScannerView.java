/*
 * Stand-in for ScannerView of zxing-scanner (mylhyl, com.mylhyl.zxing.scanner): there is no
 * camera here, so the view shows a plain dark frame with the scan box and laser line, and decodes
 * (for real, with zxing core) the picture put "before the camera" with setCameraFrame. While the
 * view is resumed and scanning, a frame holding a code is decoded once (the frame is used up),
 * scanning stops (restartPreviewAfterDelay starts it again) and the OnScannerCompletionListener
 * gets the result; a frame without a code is ignored, as a camera would go on looking.
 * decodeBitmap decodes a given picture at once and reports a failure as a null result. The beep
 * (setMediaResId) is not played. Only the members the app calls, plus setCameraFrame and
 * decodeBitmap.
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScannerView extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<ScannerView> RESUMED = new ArrayList<>();
    private static Bitmap cameraFrame;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScannerCompletionListener listener;
    private int mediaResId;
    private int laserFrameBoundColor = 0xFF26CEFF;
    private int laserColor = 0xFF00FF00;
    private int laserLineResId;
    private int laserGridLineResId;
    private boolean resumed;
    private boolean scanning;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    /** Puts picture before the camera (null takes it away); resumed scanners decode it. */
    public static void setCameraFrame(Bitmap picture) {
        MAIN.post(() -> {
            cameraFrame = picture;
            for (ScannerView view : new ArrayList<>(RESUMED)) {
                view.scanFrame();
            }
        });
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setMediaResId(int mediaResId) {
        this.mediaResId = mediaResId;
    }

    public void setLaserFrameBoundColor(int color) {
        this.laserFrameBoundColor = color;
        invalidate();
    }

    /**
     * The id is stored but never drawn here, while the real ScannerView draws its laser line from
     * this drawable.
     */
    public void setLaserLineResId(int resId) {
        this.laserLineResId = resId;
    }

    /**
     * The id is stored but never drawn here, while the real ScannerView draws its grid laser from
     * this drawable.
     */
    public void setLaserGridLineResId(int resId) {
        this.laserGridLineResId = resId;
    }

    public void setLaserColor(int color) {
        this.laserColor = color;
        invalidate();
    }

    /** "Opens the camera": scanning starts. */
    public void onResume() {
        resumed = true;
        scanning = true;
        if (!RESUMED.contains(this)) {
            RESUMED.add(this);
        }
        MAIN.post(this::scanFrame);
    }

    public void onPause() {
        resumed = false;
        scanning = false;
        RESUMED.remove(this);
    }

    /** Scans again after delayMS (scanning stops after each code found). */
    public void restartPreviewAfterDelay(long delayMS) {
        MAIN.postDelayed(() -> {
            if (resumed) {
                scanning = true;
                scanFrame();
            }
        }, delayMS);
    }

    private void scanFrame() {
        Bitmap frame = cameraFrame;
        if (!resumed || !scanning || frame == null) {
            return;
        }
        Result result = decode(frame);
        if (result != null) {
            cameraFrame = null;
            scanning = false;
            report(result, frame);
        }
    }

    /** Decodes picture at once; the listener gets the result, or nulls when it holds no code. */
    public Result decodeBitmap(Bitmap picture) {
        Result result = decode(picture);
        if (result == null) {
            if (listener != null) {
                listener.OnScannerCompletion(null, null, null);
            }
        } else {
            report(result, picture);
        }
        return result;
    }

    private void report(Result result, Bitmap picture) {
        if (listener != null) {
            listener.OnScannerCompletion(result, ResultParser.parseResult(result), picture);
        }
    }

    private static Result decode(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        for (BinaryBitmap bitmap : new BinaryBitmap[]{new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))}) {
            try {
                return reader.decode(bitmap, hints);
            } catch (NotFoundException e) {
                reader.reset();
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        RESUMED.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int size = Math.min(w, h) * 2 / 3;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(laserFrameBoundColor);
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setColor(laserColor);
        // The line stays still across the middle of the box, while the real ScannerView moves its
        // laser up and down the frame.
        canvas.drawLine(left + 8, top + size / 2f, left + size - 8, top + size / 2f, paint);
    }
}
