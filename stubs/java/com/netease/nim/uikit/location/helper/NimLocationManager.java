/*
 * Stand-in for the NIM UIKit's NimLocationManager (com.netease.nim.uikit.location.helper), which
 * located the device through AMap: there is no GPS here, so it answers the place set in the system
 * properties read by Place (default: Beijing, 39.90923, 116.397428).
 */
package com.netease.nim.uikit.location.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.location.model.NimLocation;

public class NimLocationManager {

    public interface NimLocationListener {
        void onLocationChanged(NimLocation location);
    }

    private final NimLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NimLocationManager(Context context, NimLocationListener listener) {
        this.listener = listener;
    }

    public NimLocation getLastKnownLocation() {
        return Place.here();
    }

    /** Reports the place once, on the main thread, unless stop() comes first. */
    public void request() {
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(Place.here());
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
