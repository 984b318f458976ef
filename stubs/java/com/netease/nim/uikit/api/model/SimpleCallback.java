/*
 * Stand-in for the NIM UIKit's SimpleCallback (com.netease.nim.uikit.api.model): the answer of a
 * UIKit provider, on the main thread.
 */
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {

    /** code: a com.netease.nimlib.sdk.ResponseCode value. */
    void onResult(boolean success, T result, int code);
}
