/*
 * Lets each request proceed, then gathers the response's Set-Cookie values and passes them to
 * F.saveCookie; the response itself is returned unchanged.
 */
package com.dratetra.djylib.http;

import android.text.TextUtils;

import com.dratetra.djylib.F;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        if (!headers.isEmpty()) {
            // The HashSet drops duplicate values and their order. saveCookie runs only when at
            // least one non-empty value exists, so responses without cookies leave stored cookies
            // alone.
            Set<String> cookies = new HashSet<>();
            for (String header : headers) {
                if (!TextUtils.isEmpty(header)) {
                    cookies.add(header);
                }
            }
            if (cookies.size() > 0) {
                F.getInstance().saveCookie(cookies);
            }
        }
        return response;
    }
}
