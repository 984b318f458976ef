/*
 * Extends the generic HTTP service with a shared base OkHttpClient and two factory methods that
 * derive clients from it with a logging level, extra interceptors and, in one variant, timeouts in
 * seconds.
 */
package com.dratetra.djylib.http.provider;

import com.dratetra.djylib.http.IHttpService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public interface IDjyHttpService extends IHttpService {
    OkHttpClient getBaseOkHttpClient();

    OkHttpClient getDjyOkHttpClient(HttpLoggingInterceptor.Level level, Interceptor... interceptors);

    OkHttpClient getDjyOkHttpClient(int readTimeout, int writeTimeout, int connectTimeout, HttpLoggingInterceptor.Level level, Interceptor... interceptors);
}
