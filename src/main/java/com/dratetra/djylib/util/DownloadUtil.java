/*
 * Fetches a URL with one shared OkHttp client and streams the body into a file on OkHttp's worker
 * thread. Progress callbacks are posted to the main looper, while onSuccess and onFailure run
 * directly on the worker thread. A transport error, a non-2xx status and a read or write error all
 * end in onFailure.
 */
package com.dratetra.djylib.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file, reporting progress on the main thread.
 */
public class DownloadUtil {
    /**
     * One client serves every download, so all of them share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnResult {
        void onSuccess();

        void onFailure();

        /**
         * On the main thread; done is true once, after the last byte.
         */
        void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
    }

    public static void download(String url, File file, OnResult result) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.E(e);
                result.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // contentLength is -1 when the server sends no length, and then no intermediate
                // progress is posted.
                long total = response.body() == null ? -1 : response.body().contentLength();
                // try-with-resources closes both streams whether the copy ends normally or by an
                // exception; the output file is created or truncated before the status is checked.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int len;
                    // For a 20,000-byte body and an 8192-byte buffer, reads of 8192, 8192 and 3616
                    // post progress at 8192, 16384 and 20000.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        // The lambda can only capture an effectively-final local, and read keeps
                        // changing, so each post gets its own copy.
                        long bytes = read;
                        if (total > 0) {
                            main.post(() -> result.onUIResponseProgress(bytes, total, false));
                        }
                    }
                    long bytes = read;
                    result.onSuccess();
                    main.post(() -> result.onUIResponseProgress(bytes, total, true));
                } catch (IOException | RuntimeException e) {
                    L.E(e);
                    result.onFailure();
                }
            }
        });
    }
}
