/*
 * Chooses the URL set for the process and caches it. In debug builds, F's IP selects the SIT or
 * alpha set by exact match; every other case gets the release set.
 */
package com.dratetra.djylib.http.config;

import com.dratetra.djylib.F;
import com.dratetra.djylib.init.AppInit;

public class DjyUrlHelper {

    public static final int URL_DEBUG = 1;
    public static final int URL_ALIYUN = 2;
    public static final int URL_RELEASE = 3;

    /**
     * Example: a release build, or a debug build whose IP is anything else (even ALPHA_URL with a
     * trailing slash), returns 3.
     */
    public static int getType() {
        if (AppInit.DEBUG) {
            if (F.getInstance().getIP().equals(Cons.SIT_URL)) {
                return URL_ALIYUN;

            } else if (F.getInstance().getIP().equals(Cons.ALPHA_URL)) {
                return URL_DEBUG;

            }
        }
        return URL_RELEASE;
    }

    private static IDjyUrl djyUrl;

    /**
     * synchronized, so concurrent first callers share one instance. The choice is never redone,
     * even if F's IP changes later.
     */
    public synchronized static IDjyUrl getDjyUrl() {
        if (djyUrl != null) {
            return djyUrl;
        }
        switch (getType()) {
            case URL_DEBUG:
                djyUrl = new AlphaDjyUrl();
                break;
            case URL_ALIYUN:
                djyUrl = new SitDjyUrl();
                break;
            case URL_RELEASE:
            default:
                djyUrl = new ReleaseDjyUrl();
                break;
        }
        return djyUrl;
    }

}
