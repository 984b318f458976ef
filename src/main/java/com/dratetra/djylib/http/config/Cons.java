/*
 * Shared constants: environment host URLs, object-key prefixes, an OSS endpoint, a local cache
 * path and environment names.
 */
package com.dratetra.djylib.http.config;

import android.os.Environment;

public interface Cons {

    /**
     * DjyUrlHelper compares F's IP to these with equals, so an extra trailing slash prevents a
     * match.
     */
    String ALPHA_URL = "http://alpha.api.example";
    String RELEASE_URL = "http://service.api.example";

    String SIT_URL = "http://sit.api.example";
    String AUTH_OBJECT_PRE = "appdata/auth/";
    String UGC_OBJECT_PRE = "appdata/material/";
    String HEAD_OBJECT_PRE = "appdata/head/";
    String PIC_ENDPOINT = "oss-cn-shanghai.aliyuncs.com";
    /**
     * Evaluated once, when Cons is first loaded, from the external storage directory at that
     * moment.
     */
    String IMAGE_EDIt_CACHE_LOCAL_PATH = Environment.getExternalStorageDirectory() + "/djy/image_edit_cache/";
    String ONLINE_ENVIRONMENT_PUBLIC = "demo-app-public-pro";
    String ONLINE_ENVIRONMENT_PRIVATE = "demo-app-public-pro";
    String ONLINE_ENVIRONMENT_PUBLIC_TEST = "demo-app-public-test";
    String ONLINE_ENVIRONMENT_PRIVATE_TEST = "demo-app-public-test";
}
