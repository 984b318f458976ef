/*
 * Base addresses by purpose, one implementation per environment, as chosen by DjyUrlHelper.
 */
package com.dratetra.djylib.http.config;

public interface IDjyUrl {

    String getWebUrl();

    String getLoginUrl();

    String getCookieUrl();

    String getSearchUrl();

    String getOcrUrl();

    String getUploadUrl();

    String getBackendUrl();

    String getImgUrl();
}
