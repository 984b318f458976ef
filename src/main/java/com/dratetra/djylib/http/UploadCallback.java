/*
 * Upload listener covering start, progress against a total, interim strings, a final result with
 * URLs, completion and error.
 */
package com.dratetra.djylib.http;

import java.util.List;

public interface UploadCallback {

    void onStart();

    void onCompleted();

    void onNext(String s);

    void onProgress(long progress, long total);

    void onResponse(int code, String message, List<String> urls);

    void onError(String error);
}
