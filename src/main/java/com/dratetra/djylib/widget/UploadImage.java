/*
 * Shows an image while a local file is uploaded through AliyunUploadHelper, using the image's
 * alpha as the progress indicator. Upload callbacks set the isDone flag, the progress percentage
 * and the remote URL, and show an error label on failure. Taps on the delete icon, the image and
 * the error label go to onClick, which forwards them to the registered OnClickListener. The path
 * given to setUploadPath is kept, so a tap on the error label or reloadImage can upload the same
 * file again.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dratetra.djylib.R;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.UploadCallback;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.StringUtil;

import java.util.List;

public  class UploadImage extends FrameLayout implements View.OnClickListener {
    private ImageView iv_img;
    private ImageView iv_delete;
    private TextView tv_error;
    private String nativeUrl;  //本地url
    private String interNetUrl;   //网络url
    private boolean isDone = false;
    private String tagId;      //用于一个页面多个UploadImage时，区分请求成功回调中的返回值与具体的UploadImage的绑定。

    private String tagValue;   //同上
    private String path;  //上传时的完整本地路径
    private String bucket;
    private int progress = 0;   //上传进度百分比
    /**
     * Created on the thread that builds the view; onProgress posts the runnable here so the alpha
     * change runs on that thread's looper, not on the callback's thread.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isDone) {
                iv_img.setImageAlpha(220);
            } else {
                // Maps progress 0–99 onto alpha 0–217; for example, progress 50 gives 50*220/100 =
                // 110. A finished upload gets 220, and onCompleted then raises it to 255.
                int alpha = (progress*220)/100;
                iv_img.setImageAlpha(alpha);
            }
        }
    };

    public UploadImage(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UploadImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search the inflated children.
        View common_fl_add_photo = LayoutInflater.from(context).inflate(R.layout.common_fl_add_photo, this, true);

        iv_img = common_fl_add_photo.findViewById(R.id.iv_img);
        iv_delete = common_fl_add_photo.findViewById(R.id.iv_delete);
        tv_error = common_fl_add_photo.findViewById(R.id.tv_error);
        iv_delete.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        tv_error.setOnClickListener(this);

        bucket = ImageUtil.getUploadBucket(false);
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void setUploadPath(String path) {
        // Stored before the upload starts so that a later retry reuses the same file.
        this.path = path;
        AliyunUploadHelper.getInstance(getContext()).uploadOssFiles(bucket,
                path, false, "mokemen/head/", new UploadCallback() {
                    @Override
                    public void onResponse(int code, String message, List<String>content) {
                        // Only the first URL in content is kept, and only when a listener is
                        // registered.
                        if (onClickListener != null && !ListUtil.isEmpty(content)) {
                            interNetUrl = content.get(0);
                        }
                    }

                    @Override
                    public void onStart() {
                        tv_error.setVisibility(View.GONE);
                        iv_img.setImageAlpha(0);
                        isDone = false;
                    }

                    @Override
                    public void onCompleted() {
                        tv_error.setVisibility(View.GONE);
                        iv_img.setImageAlpha(255);
                        isDone = true;
                    }

                    @Override
                    public void onError(String errCode) {
                        // Shows tv_error so that a tap on the error text can start the upload again.
                        isDone = false;
                        iv_img.setImageAlpha(0);
                        tv_error.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(String response) {
                        // Besides storing the URL, this is the only place onSuccess is fired, and
                        // it is skipped for an empty response.
                        if (onClickListener != null && !TextUtils.isEmpty(response)) {
                            interNetUrl = response;
                            onClickListener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onProgress(long progress, long size) {
                        // Long arithmetic keeps the result in 0–99; for example, 512 of 1024 bytes
                        // gives 99*512/1024 = 49. A size of 0 makes the long division throw
                        // ArithmeticException.
                        UploadImage.this.progress = (int) (99 * progress / size);
                        handler.post(runnable);
                    }
                });
    }

    /**
     * 获取图片imageview
     *
     * @return
     */
    public ImageView getImg() {
        return iv_img;
    }

    /***接口*/
    public interface OnClickListener {
        void onSuccess(String url);   //上传成功后的回调 可通过getInterNetUrl或getNativeUrl获取当前url

        void onClick(View view);         //click事件

        void delete(View view, boolean isDone);//删除按钮

    }

    private OnClickListener onClickListener;

    /**
     * 给内部onclick 追加点击事件
     *
     * @param onClickListener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 内部onclick 实现
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // With no listener registered, all three taps do nothing, including the retry on the error
        // label.
        if (onClickListener != null) {
            int id = v.getId();
            if (id == R.id.iv_delete) {
                onClickListener.delete(v, isDone);
            } else if (id == R.id.iv_img) {
                // Taps on the image are forwarded only after the upload has finished; earlier taps
                // are dropped.
                if (isDone) {
                    onClickListener.onClick(v);
                }
            } else if (id == R.id.tv_error) {
                setUploadPath(path);
            }
        }
    }

    /**
     * 重试上传
     */
    public void reloadImage() {
        setUploadPath(path);
    }

    /**
     * 设置上传完成状态
     *
     * @param isDone
     */
    public void isDone(boolean isDone) {
        // Whatever the flag's value, the image is set fully opaque; setDone below does exactly the
        // same.
        this.isDone = isDone;
        iv_img.setImageAlpha(255);
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
        iv_img.setImageAlpha(255);
    }

    /**
     * 获取网络url
     *
     * @return
     */
    public String getInterNetUrl() {
        // Callers get "" rather than null or an empty value, so the result can be used without a
        // null check.
        return StringUtil.isEmpty(interNetUrl)?
                "":interNetUrl;
    }

    public void setInterNetUrl(String interNetUrl) {
        // An empty argument is ignored and keeps the previous URL, so this setter cannot clear it.
        if (!StringUtil.isEmpty(interNetUrl)){
            this.interNetUrl = interNetUrl;
        }
    }

    /**
     * 获取本地url
     *
     * @return
     */
    public String getNativeUrl() {
        return StringUtil.isEmpty(nativeUrl)?
                "":nativeUrl;
    }

    public void setNativeUrl(String url) {
        // Unlike setInterNetUrl, an empty argument here clears the stored value to "".
        if (StringUtil.isEmpty(url)){
            nativeUrl ="";
        }else {
            nativeUrl = url;
        }

     }

    /**
     * 设置bindId
     *
     * @param id
     * @param value
     */
    public void setTag(String id, String value) {
        // Only tagValue has a getter; tagId is stored but not read anywhere in this class.
        tagId = id;
        tagValue = value;
    }

    public String getTagValue() {
        return tagValue;
    }
}
