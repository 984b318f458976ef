/*
 * Stand-in for the NIM UIKit's location provider (com.netease.nim.uikit.api.model.location), which
 * let the user pick a place on a map and showed one: with no map here, requestLocation answers the
 * device's place from the stand-in locator, and openMap shows the place as text in a dialog.
 */
package com.netease.nim.uikit.api.model.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.location.helper.NimLocationManager;
import com.netease.nim.uikit.location.model.NimLocation;

import java.util.Locale;

public class LocationProvider {

    public interface Callback {
        void onSuccess(double longitude, double latitude, String address, NimLocation location);
    }

    /** Answers on the main thread. */
    public void requestLocation(Context context, Callback callback) {
        new NimLocationManager(context, location -> callback.onSuccess(location.getLongitude(),
                location.getLatitude(), location.getFullAddr(), location)).request();
    }

    public void openMap(Context context, double longitude, double latitude, String address) {
        String text = String.format(Locale.US, "%s\n(%.6f, %.6f)", address == null ? "" : address, latitude, longitude);
        if (context instanceof Activity) {
            new AlertDialog.Builder(context).setTitle("位置").setMessage(text).setPositiveButton("确定", null).show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
