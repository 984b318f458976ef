/*
 * Eager singleton holding one DjyApi, built from the IDjyHttpService provider with a client
 * requested at BODY logging level.
 */
package com.dratetra.djylib.http;

import com.dratetra.djylib.http.config.DjyApi;
import com.dratetra.djylib.http.provider.IDjyHttpService;
import com.dratetra.djylib.provider.ProviderManger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitHelper {
    /**
     * This is created during class initialisation, so an exception in the provider calls surfaces
     * on first use of RetrofitHelper as an initialisation error.
     */
    private static RetrofitHelper instance = new RetrofitHelper();

    public static RetrofitHelper getInstance() {
        return instance;
    }

    private RetrofitHelper() {
        OkHttpClient okHttpClient = ProviderManger.getInstance().build(IDjyHttpService.class).getDjyOkHttpClient(HttpLoggingInterceptor.Level.BODY);
        djyApi = ProviderManger.getInstance().build(IDjyHttpService.class).create(DjyApi.class, okHttpClient);
    }

    private DjyApi djyApi;

    public DjyApi getDjyApi() {
        return djyApi;
    }
}
