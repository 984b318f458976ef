/*
 * An OkHttp interceptor that rebuilds every outgoing request with the same method and body. It
 * adds fixed JSON and OS headers, F's user agent, the device id given at construction, the current
 * token when one is present, and one Cookie header for each entry of F's cookie list. The token
 * and cookies are read on each request, so a login or logout takes effect on the next call without
 * replacing the interceptor.
 */
package com.dratetra.djylib.http;

import android.text.TextUtils;

import com.dratetra.djylib.F;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddTokenInterceptor implements Interceptor {

    private String mDeviceId;

    public AddTokenInterceptor(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        String token = F.getInstance().getToken();

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder().addHeader("Content-Type", "application/json")
                .addHeader("Device-OS", "Android")
                .addHeader("User-Agent", F.getInstance().getUserAgent())
                .method(request.method(), request.body());
        requestBuilder.addHeader("Device-Id", mDeviceId);
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("token", token);
        }

        List<String> cookieList = F.getInstance().getCookie();
        for (String cookie : cookieList) {
            // A cookie with an empty dzj_token value gets the current token filled in. For
            // example, "dzj_token=;" becomes "dzj_token=abc;" for token abc. With no token, the
            // cookie is sent unchanged.
            if(cookie.contains("dzj_token=;")){
                if(!TextUtils.isEmpty(token)){
                    cookie = cookie.replace("dzj_token=;",String.format("dzj_token=%s;",token));
                }
            }
            requestBuilder.addHeader("Cookie", cookie);
        }
         request = requestBuilder.build();
        return chain.proceed(request);
    }
}
