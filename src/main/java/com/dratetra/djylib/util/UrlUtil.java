/*
 * Applies the same prefix test as Tools' private source: null or empty, http, "/", file: and
 * content: pass through, and anything else goes to ImageUtil.getFullPath.
 */
package com.dratetra.djylib.util;

import android.text.TextUtils;

/**
 * Where a picture is loaded from: a URL or a local file as it is, an object key of the app's
 * picture bucket as its full URL.
 */
public class UrlUtil {

    public static String getWholeImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("/")
                || url.startsWith("file:") || url.startsWith("content:")) {
            return url;
        }
        return ImageUtil.getFullPath(url);
    }
}
