/*
 * Stand-in for AMap's location client (com.amap.api:location): there is no GPS or AMap location
 * server here, so a location request answers where the device "is" by its setting, the system
 * properties device.location.lat / .lng / .province / .city / .cityCode (default: the centre of
 * Beijing, as the IM stand-in's location). The answer comes on the main thread, as AMap's does.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public static void setApiKey(String key) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** One answer for a once-location option, else one answer per interval until stopped. */
    public void startLocation() {
        started = true;
        main.post(this::answer);
    }

    private void answer() {
        if (!started || listener == null) {
            return;
        }
        listener.onLocationChanged(new AMapLocation(
                Double.parseDouble(setting("lat", "39.90923")), Double.parseDouble(setting("lng", "116.397428")),
                setting("province", "北京市"), setting("city", "北京市"), setting("cityCode", "010")));
        if (option.isOnceLocation()) {
            started = false;
        } else {
            main.postDelayed(this::answer, option.getInterval());
        }
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static String setting(String name, String fallback) {
        return System.getProperty("device.location." + name, fallback);
    }
}
