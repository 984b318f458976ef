package com.dratetra.djylib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.util.AppUtils;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.DownLoadApk;
import com.dratetra.djylib.util.DownloadUtil;
import com.dratetra.djylib.util.FileUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.resourcelib.bean.UpdateBean;

import java.io.File;

public class PopVersionInfo extends PopupWindow {
    private Context context;
    private ImageView version_delete;
    private TextView version_content;
    private TextView version_code;
    private Button version_btn;
    private UpdateBean update;

    private RelativeLayout rl_force_update;
    private TextView tv_old_version;
    private TextView tv_new_version;
    private TextView tv_progress;
    private int count = 0;
    /**
     * Bound to the main looper so the download failure callback can post its view changes onto the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    public PopVersionInfo(final Context context, UpdateBean update) {
        this.context = context;
        this.update = update;
        // With a null update the constructor returns before inflating or calling setContentView,
        // so every view field stays null and the window has no content.
        if (update == null) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.common_pop_version, null);
        version_delete = view.findViewById(R.id.version_delete);
        version_code = view.findViewById(R.id.tv_version_code);
        version_content = view.findViewById(R.id.version_content);
        version_btn = view.findViewById(R.id.version_btn);
        rl_force_update = view.findViewById(R.id.rl_force_update);
        tv_old_version = view.findViewById(R.id.tv_old_version);
        tv_new_version = view.findViewById(R.id.tv_new_version);
        tv_progress = view.findViewById(R.id.tv_progress);

        // A forced update hides the close icon, which leaves no dismiss control inside the
        // content.
        version_delete.setVisibility(update.isForceUpdateFlag() ? View.GONE : View.VISIBLE);
        version_code.setText("新版本：" + StringUtil.getText(update.getNewestVersion()));
        version_content.setText(update.getVersionText());
        version_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_old_version.setText(AppUtils.getAppVersionName(context));
        tv_new_version.setText(update.getNewestVersion());

        // The label is chosen inside the callback from FileUtil.isExistsNewApk, which is given
        // both the version string and the KB value of this update.
        FileUtil.isExistsNewApk(update.getNewestVersion(), update.getKBValue(), (exists) -> {
            if (exists) { //如果有新包
                version_btn.setText(F.getInstance().getString(R.string.app_already_download_click_install));
            } else {
                version_btn.setText(F.getInstance().getString(R.string.common_immedinately_upgrade));
            }
        });

        version_delete.setOnClickListener((v) -> dismiss());
        // false means the first press never toasts an error when no package is found; it just
        // starts a download.
        version_btn.setOnClickListener((v) -> checkApkValid(false));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-focusable PopupWindow does not receive the back key, so for a forced update the
        // back key cannot close it.
        setFocusable(!update.isForceUpdateFlag());
        ColorDrawable dw = new ColorDrawable(0xb00000);
        setBackgroundDrawable(dw);
        // Consuming every touch that reaches the root view keeps taps on the full-screen backdrop
        // from doing anything; only the child controls respond.
        view.setOnTouchListener((v, event) -> true);
    }

    public Button getBtn() {
        return version_btn;
    }

    private void checkApkValid(boolean showErrorToast) {
        FileUtil.isExistsNewApk(update.getNewestVersion(), update.getKBValue(), (exists) -> {
            if (exists) { //如果有新包
                AppUtils.installApk(context, FileUtil.dzjApkFile(update.getNewestVersion()));
            } else {
                if (showErrorToast)
                    ToastUtil.showErrorToast(context, F.getInstance().getString(R.string.download_app_fail_please_try_again));
                toDownload();
            }
        });
    }


    /**
     * 去下载
     */
    private void toDownload() {

        //非强制更新
        if (!update.isForceUpdateFlag()) {
            // Dismissing first means the background download runs with no popup, and the toast in
            // downloadBackground is the only signal given.
            dismiss();
            downloadBackground();
        } else {//强制更新
            // Forced path: the progress bar replaces the button, and the listener is told before
            // the download begins.
            rl_force_update.setVisibility(View.VISIBLE);
            version_btn.setVisibility(View.GONE);
            if (mOnDownClickListener != null)
                mOnDownClickListener.downClick();
            downloadForeground();
        }
    }

    private OnDownClickListener mOnDownClickListener;

    public void setOnDownClickListener(OnDownClickListener onDownClickListener) {
        this.mOnDownClickListener = onDownClickListener;
    }

    /**
     * 后台静默下载
     */
    private void downloadBackground() {
        new DownLoadApk(context, update.getSoftwareUrl(), update.getNewestVersion(), update.getKBValue());
        ToastUtil.showToast(context, F.getInstance().getString(R.string.background_downloading_app));
    }

    private void downloadForeground() {
        File file = FileUtil.dzjApkFile(update.getNewestVersion());
        // The button's measured width is read once at the start and serves as the 100% width of
        // the bar. startWidth, 26dp in pixels, is the 0% width.
        final int allWidth = version_btn.getMeasuredWidth();
        final int startWidth = DensityUtil.dip2px(context, 26);
        DownloadUtil.download(update.getSoftwareUrl(), file, new DownloadUtil.OnResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                // View changes are posted to the main thread, while the partial file is deleted
                // right here so it is not left on disk for the next existence check.
                handler.post(() -> {

                    //更新fail的提示
                    ToastUtil.showErrorToast(context, F.getInstance().getString(R.string.download_app_fail_please_try_again));
                    tv_progress.setWidth(startWidth);
                    rl_force_update.setVisibility(View.GONE);
                    version_btn.setVisibility(View.VISIBLE);
                });
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                if (!done) {
                    // Example: 512 of 1024 bytes gives progress 50; with allWidth 600 and
                    // startWidth 78 the width is 78 + 522 * 50 / 100 = 339.
                    int progress = (int) (bytesRead * 100 / contentLength);
                    int width = (int) (startWidth + (allWidth - startWidth) * progress / 100);
                    tv_progress.getLayoutParams().width = width;
                    tv_progress.setWidth(width);
                    tv_progress.setText(progress + "%");

                } else {
                    rl_force_update.setVisibility(View.GONE);
                    version_btn.setVisibility(View.VISIBLE);
                    version_btn.setText(R.string.app_already_download_click_install);
                    checkApkValid(true);
                }
            }
        });
    }

    /**
     * Lets the host react when a forced update begins its foreground download.
     */
    public interface OnDownClickListener {
        void downClick();
    }
}
