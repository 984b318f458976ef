/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.Observer): the listener the
 * *ServiceObserve services call on the main thread when the in-process IM state changes.
 */
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}
