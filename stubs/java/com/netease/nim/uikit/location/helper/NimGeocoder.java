/*
 * Stand-in for the NIM UIKit's NimGeocoder (com.netease.nim.uikit.location.helper), which turned
 * coordinates into an address through AMap: answers the address Place makes for them, on the main
 * thread after the call returns (as the real one answered later, from its own thread).
 */
package com.netease.nim.uikit.location.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.location.model.NimLocation;

public class NimGeocoder {

    public interface NimGeocoderListener {
        void onGeoCoderResult(NimLocation location);
    }

    private final NimGeocoderListener listener;

    public NimGeocoder(Context context, NimGeocoderListener listener) {
        this.listener = listener;
    }

    public void queryAddressNow(double latitude, double longitude) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGeoCoderResult(Place.at(latitude, longitude)));
    }
}
