/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.RequestCallback): the result of a
 * request to the in-process IM server, delivered on the main thread.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    /** code: a ResponseCode value. */
    void onFailed(int code);

    void onException(Throwable exception);
}
