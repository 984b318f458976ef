/*
 * Part of the NetEase IM SDK stand-in: an InvocationFuture holding the answer the in-process
 * server already worked out; setCallback delivers it on the main thread.
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

final class NimFuture<T> implements InvocationFuture<T> {

    private final int code;
    private final T result;

    private NimFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    static <T> NimFuture<T> of(int code, T result) {
        return new NimFuture<>(code, result);
    }

    /** An answer with no result: a failure, or success for a Void request. */
    static <T> NimFuture<T> code(int code) {
        return new NimFuture<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        // Only onSuccess or onFailed is ever called here; unlike the real SDK, this stub never
        // calls onException.
        NimServer.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
