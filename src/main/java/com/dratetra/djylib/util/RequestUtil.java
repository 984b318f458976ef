/*
 * Serializes any object with one shared Gson and wraps the JSON as a UTF-8 OkHttp request body.
 */
package com.dratetra.djylib.util;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies of DjyApi: the body object as JSON.
 */
public class RequestUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody getBody(Object body) {
        return RequestBody.create(JSON, GSON.toJson(body));
    }
}
