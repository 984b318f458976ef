/*
 * Builds a new OkHttp client with a 15-second connect timeout and 20-second read and write
 * timeouts. The interceptors are added as application interceptors in argument order.
 */
package com.dratetra.djylib.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The base OkHttp client of the app, with the given interceptors in order.
 */
public class OkHttpClientHelper {

    public static OkHttpClient getOKHttpClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            // Order matters: the first interceptor given sees the request first and the response
            // last.
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
