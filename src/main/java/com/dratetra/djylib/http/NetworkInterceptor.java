/*
 * Adds fixed headers to every outgoing request: a JSON content type, the Android OS name, F's user
 * agent, the device id given at construction, and F's token when one is set.
 */
package com.dratetra.djylib.http;

import android.text.TextUtils;

import com.dratetra.djylib.F;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    private String mDeviceId;
    private String token;

    public NetworkInterceptor(String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends rather than replaces, so a header the request already carries ends up
        // with two values.
        Request.Builder compressedRequest = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Device-OS", "Android")
                .addHeader("User-Agent", F.getInstance().getUserAgent())
                .method(request.method(), request.body());
        compressedRequest.addHeader("Device-Id", mDeviceId);
        // The token is read again from F on every request, so a login or logout applies to the
        // next call without a new client.
        if (!TextUtils.isEmpty(getToken())) {
            compressedRequest.addHeader("token",  getToken());
        }
        return chain.proceed(compressedRequest.build());
    }

    private String getToken() {
        token = F.getInstance().getToken();
        return token;
    }

}
