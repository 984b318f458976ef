/*
 * Caches F's IP on first use in two forms, as stored and with one trailing slash removed, for the
 * environment subclasses.
 */
package com.dratetra.djylib.http.config;

import android.text.TextUtils;

import com.dratetra.djylib.F;

public abstract class BaseDjyUrl implements IDjyUrl {

    private String ip;
    private String ipRemoveLast;

    protected String getIp() {
        // Once cached, a later change to F's IP is not seen by this instance.
        if (ip == null) {
            ip = F.getInstance().getIP();
        }
        return ip;
    }

    protected String getIpRemoveLast() {
        if (ipRemoveLast == null) {
            ipRemoveLast = removeLast(F.getInstance().getIP());
        }
        return ipRemoveLast;
    }

    protected String removeLast(String url) {
        if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

}
