/*
 * Addresses for the release environment. Web, login and cookie use F's IP without its trailing
 * slash; search, OCR and upload use it as stored; backend and image URLs are fixed to
 * Cons.RELEASE_URL whatever the IP.
 */
package com.dratetra.djylib.http.config;

public class ReleaseDjyUrl extends BaseDjyUrl {

    @Override
    public String getWebUrl() {
        return getIpRemoveLast();
    }

    @Override
    public String getLoginUrl() {
        return getIpRemoveLast();
    }

    @Override
    public String getCookieUrl() {
        return getIpRemoveLast();
    }

    @Override
    public String getSearchUrl() {
        return getIp();
    }

    @Override
    public String getOcrUrl() {
        return getIp();
    }

    @Override
    public String getUploadUrl() {
        return getIp();
    }

    @Override
    public String getBackendUrl() {
        return Cons.RELEASE_URL;
    }

    @Override
    public String getImgUrl() {
        return Cons.RELEASE_URL;
    }

}
