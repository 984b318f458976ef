/*
 * Provider that builds an implementation of an API interface on a given OkHttpClient, optionally
 * for an explicit base URL.
 */
package com.dratetra.djylib.http;

import com.dratetra.djylib.provider.IProvider;

import okhttp3.OkHttpClient;

public interface IHttpService extends IProvider {
     <T> T create(Class<T> service, OkHttpClient okHttpClient);

     <T> T create(Class<T> service, OkHttpClient okHttpClient, String baseUrl);

}
