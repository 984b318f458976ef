/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.InvocationFuture): the answer of the
 * in-process IM server to one request. The server works out the answer when the request is made;
 * setCallback delivers it on the main thread (a Handler on the main Looper), as the real SDK does.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
