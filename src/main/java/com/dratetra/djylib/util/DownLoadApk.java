/*
 * Downloads an APK over HttpURLConnection on a background thread, shows progress in a custom
 * notification, and installs the file when the download completes. The constructor starts
 * everything: it posts the notification under id 100, then a worker thread streams the body into
 * the file FileUtil creates for the version and sends percentage messages to completeHandler. That
 * Handler updates or cancels the same notification and, at 100, starts installation through
 * AppUtils. completeHandler uses the no-argument Handler constructor, so the object must be
 * created on a thread with a Looper.
 */
package com.dratetra.djylib.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.init.AppInit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新apk
 */

public class DownLoadApk {
    private Context mContext;
    private NotificationManager manager;
    private Notification notify;
    private String version;
    /**
     * Expected length, passed to FileUtil.isExistsNewApk before a non-debug install.
     */
    private int mLength;
    private boolean isYsy = false;

    public DownLoadApk(Context context, String apk, String newV, int length) {
        this.mContext = context;
        this.version = newV;
        this.mLength = length;
        // Field initializers run before this body, so completeHandler already exists when the
        // download starts.
        downLoadNewApk(apk);
    }

    private void downLoadNewApk(String apk) {
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 on, a notification needs an existing channel. The builder below uses
        // the same channel id, created with low importance so progress updates make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = F.getInstance().getString(R.string.notification_channel_down_apk_id);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel
                    (channelId, F.getInstance().getChannelName(), importance);
            manager.createNotificationChannel(notificationChannel);
        }
        notify = new NotificationCompat.Builder(mContext, F.getInstance().getString(R.string
                .notification_channel_down_apk_id))
                //设置状态栏中的小图片，尺寸一般建议在24×24，这个图片同样也是在下拉状态栏中所显示，如果在那里需要更换更大的图片，可以使用setLargeIcon(Bitmap
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(new RemoteViews(mContext.getPackageName(), R.layout
                        .common_view_notify))
                .build();
        // Every notify and cancel call in this class uses id 100, so later updates replace this
        // notification in place.
        manager.notify(100, notify);
        downLoadSchedule(apk, completeHandler);
    }

    private Handler completeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.what carries the percentage. Values below 100 refresh the text and re-post the
            // notification, and 100 ends the download.
            if (msg.what < 100) {
                notify.contentView.setTextViewText(R.id.notify_update_values_tv, F.getInstance()
                        .getString(R.string.downloading) + msg.what + "%");
                manager.notify(100, notify);
            } else {
                notify.contentView.setTextViewText(R.id.notify_update_values_tv, F.getInstance()
                        .getString(R.string.download_finish));
                manager.cancel(100);
                // When isYsy is true the file is installed directly; otherwise installApk() runs
                // its debug or existence check first.
                if (isYsy) {
                    AppUtils.installApk(mContext, FileUtil.dzjApkFile(version));
                } else {
                    installApk();
                }
            }
        }
    };

    /**
     * 真正的下载的地方
     * 这里我们是通过URL_connnection去进行下载的
     * 对应的URL地址，开启通道
     */
    private void downLoadSchedule(final String uri, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                FileOutputStream out = null;
                try {
                    URL url = new URL(uri);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    inputStream = urlConnection.getInputStream();
                    long fileSize = urlConnection.getContentLength();
                    // 1024 << 2 is a 4096-byte read buffer.
                    byte[] cache = new byte[1024 << 2];
                    int len = 0;
                    File file = FileUtil.dzjNewFile(FileUtil.getApkName(version));
                    out = new FileOutputStream(file);
                    int lastLoadProgress = 0;
                    while ((len = inputStream.read(cache)) != -1) {
                        out.write(cache, 0, len);
                        //减少进度发送
                        if (fileSize <= 0) {
                            continue;
                        }
                        // file.length() counts the bytes already written, so 2,500,000 of
                        // 5,000,000 bytes gives 50.
                        int currentLoadProgress = (int) (file.length() * 100 / fileSize);
                        if (lastLoadProgress != currentLoadProgress) {
                            // Only changed percentages divisible by 10, 4 or 7 are sent (4, 7, 8,
                            // 10, 12, 14, 16, 20, ...). 100 qualifies, so a download with a known
                            // length ends with the completion message.
                            if (currentLoadProgress % 10 == 0 || currentLoadProgress % 4 == 0 ||
                                    currentLoadProgress % 7 == 0) {
                                handler.sendEmptyMessage(currentLoadProgress);
                                lastLoadProgress = currentLoadProgress;
                            }
                        }
                    }
                    out.flush();
                    out.close();
                    inputStream.close();
                    if (fileSize <= 0) {
                        // Without a content length, the 100 message is sent once the stream has
                        // been fully written and closed.
                        handler.sendEmptyMessage(100);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // post() runs the cancel and the toast on the Handler's thread instead of this
                    // worker thread.
                    handler.post(() -> {
                        manager.cancel(100);
                        ToastUtil.showErrorToast(mContext, F.getInstance().getString(R.string
                                .download_app_fail_please_try_again));
                    });
                }
            }
        }.start();
    }

    /**
     * 下载完成安装
     */
    private void installApk() {
        // Debug builds install without the length check. Other builds ask FileUtil.isExistsNewApk
        // with mLength and show a failure toast if the callback reports no file.
        if (AppInit.DEBUG) {
            AppUtils.installApk(mContext, FileUtil.dzjApkFile(version));
            return;
        }
        FileUtil.isExistsNewApk(version, mLength, isExists -> {
            if (isExists) {
                AppUtils.installApk(mContext, FileUtil.dzjApkFile(version));
            } else {
                ToastUtil.showErrorToast(mContext, F.getInstance().getString(R.string
                        .download_app_fail_please_try_again));
            }
        });
    }

}
