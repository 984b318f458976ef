/*
 * Supplies endpoint addresses for one configuration: backend, search, OCR and upload calls use the
 * base class's getIp(), web, login and cookie use getIpRemoveLast(), and images use a fixed host.
 */
package com.dratetra.djylib.http.config;

public class SitDjyUrl extends BaseDjyUrl {

    @Override
    public String getBackendUrl() {
        return getIp();
    }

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

    //图片url
    @Override
    public String getImgUrl() {
        return "http://img.test.example";
    }
}
