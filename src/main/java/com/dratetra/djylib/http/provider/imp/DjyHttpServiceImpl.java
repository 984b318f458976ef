/*
 * Builds Retrofit API proxies and OkHttp clients for the library. init must run first: it creates
 * the base client from OkHttpClientHelper with a GetInterceptor and an AddTokenInterceptor. Both
 * getDjyOkHttpClient variants call newBuilder on that client, so called before init they throw a
 * NullPointerException. Each derived client gets a debug-only logging interceptor and then the
 * caller's interceptors. create pairs any client with a Gson converter and an RxJava2 call adapter
 * whose calls are subscribed on the io scheduler.
 */
package com.dratetra.djylib.http.provider.imp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratetra.djylib.http.AddTokenInterceptor;
import com.dratetra.djylib.http.GetInterceptor;
import com.dratetra.djylib.http.OkHttpClientHelper;
import com.dratetra.djylib.http.config.DjyUrlHelper;
import com.dratetra.djylib.http.provider.IDjyHttpService;
import com.dratetra.djylib.init.AppInit;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DjyHttpServiceImpl implements IDjyHttpService {
    /**
     * Set by init and null until then; every derived client copies its settings and interceptors.
     */
    private OkHttpClient baseOkClient;

    @Override
    public <T> T create(Class<T> clazz, OkHttpClient okHttpClient) {

        // Takes the backend address from the current DjyUrlHelper configuration.
        return create(clazz, okHttpClient, DjyUrlHelper.getDjyUrl().getBackendUrl());
    }

    @Override
    public <T> T create(Class<T> clazz, OkHttpClient okHttpClient, String baseUrl) {
        // A new Gson is built on every call. The exclusion strategy skips no field and no class,
        // so it changes nothing, and dates use the year/month/day hour:minute:second pattern
        // shown.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy/MM/dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }).create();

        // An empty or null baseUrl falls back to the configured backend address. Retrofit's
        // builder rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl) ? DjyUrlHelper.getDjyUrl().getBackendUrl()
                        : baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        return retrofit.create(clazz);
    }

    @Override
    public void init(Context context) {
        // The token interceptor gets an empty string here, and the context is not used.
        baseOkClient = OkHttpClientHelper.getOKHttpClient(new GetInterceptor(), new AddTokenInterceptor(""));
    }

    @Override
    public OkHttpClient getBaseOkHttpClient() {
        return baseOkClient;
    }

    @Override
    public OkHttpClient getDjyOkHttpClient(HttpLoggingInterceptor.Level level, Interceptor... interceptors) {
        // newBuilder keeps the base client's interceptors, so the ones added here run after
        // GetInterceptor and AddTokenInterceptor.
        OkHttpClient.Builder builder = baseOkClient.newBuilder();
        setHttpLoggingInterceptor(builder, level);
        // If the caller passes null as the whole varargs array, the loop is skipped.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    @Override
    public OkHttpClient getDjyOkHttpClient(int readTime, int writeTime, int connectTime, HttpLoggingInterceptor.Level level, Interceptor... interceptors) {
        OkHttpClient.Builder okHttpClientBuilder = baseOkClient.newBuilder();
        setHttpLoggingInterceptor(okHttpClientBuilder, level);

        // Values are taken as seconds and replace those inherited from the base client; for
        // example, connectTime 15 gives a 15 second connect timeout.
        okHttpClientBuilder.connectTimeout(connectTime, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(readTime, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(writeTime, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                okHttpClientBuilder.addInterceptor(interceptor);
            }
        }
        return okHttpClientBuilder.build();
    }

    private void setHttpLoggingInterceptor(OkHttpClient.Builder builder, HttpLoggingInterceptor.Level level) {
        // When DEBUG is false, no logging interceptor is added and level is ignored.
        if (AppInit.DEBUG) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(level);
            builder.addInterceptor(httpLoggingInterceptor);
        }
    }
}
