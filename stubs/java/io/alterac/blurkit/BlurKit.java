/*
 * Stand-in for BlurKit (io.alterac.blurkit): the real one blurs with RenderScript; this one draws
 * the view into a bitmap and blurs it in Java (a box blur, run three times, which comes close to a
 * Gaussian blur). Only the members the app calls.
 */
package io.alterac.blurkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BlurKit {

    private static final BlurKit INSTANCE = new BlurKit();

    private BlurKit() {
    }

    /**
     * Always gives the one instance; the library's getInstance throws until BlurKit.init(context)
     * has run, and this stub has no init.
     */
    public static BlurKit getInstance() {
        return INSTANCE;
    }

    /** A blurred picture of view (at least 1x1 px) with the given radius in px (at most 25). */
    public Bitmap blur(View view, int radius) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The radius is clamped to 0..25 and 0 returns the drawn picture unblurred; the library's
        // RenderScript blur throws for a radius outside 1..25.
        int r = Math.max(0, Math.min(25, radius));
        if (r == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One direction of a box blur from src into dst, the window clamped at the edges. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = 0; i <= Math.min(r, length - 1); i++) {
                int c = src[start + i * step];
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                int out = i - r;
                if (out >= 0) {
                    int c = src[start + out * step];
                    a -= c >>> 24; red -= (c >> 16) & 0xff; green -= (c >> 8) & 0xff; blue -= c & 0xff;
                    count--;
                }
                int in = i + r + 1;
                if (in < length) {
                    int c = src[start + in * step];
                    a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                    count++;
                }
            }
        }
    }
}
