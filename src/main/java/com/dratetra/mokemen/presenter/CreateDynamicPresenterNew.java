/*
 * Sends a new post to the server and uploads the media picked for it through AliyunUploadHelper,
 * reporting each result to the view. createDynamic is a single request whose reply carries the new
 * post's id. uploadImage gathers the local file paths and hands them to the uploader. It then
 * turns the uploader's onResponse into a uploadImageSuccess report: the uploaded urls on success,
 * with the local paths added when the first item is a video, or an empty list on failure. Progress
 * is shown when uploadImage is called and hidden when the response arrives.
 */
package com.dratetra.mokemen.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.UploadCallback;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.RxUtil;
import com.dratetra.mokemen.contract.CreateDynamicContract;
import com.dratetra.resourcelib.bean.CreateDynamicBean;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CreateDynamicPresenterNew extends RxPresenter<CreateDynamicContract.View> implements CreateDynamicContract.Presenter {

    @Override
    public void createDynamic(CreateDynamicBody body) {
        // The body is serialised by RequestUtil.getBody and run through the base presenter's
        // builder; only onNext is overridden, so other events are left to BaseSubscriber.
        builder(getApi().createDynamic(RequestUtil.getBody(body)), new BaseSubscriber<CreateDynamicBean>(this) {
            @Override
            public void onNext(CreateDynamicBean postBean) {
                mView.createDynamicSuccess(postBean.getPostID());
            }
        });
    }

    @Override
    public void uploadImage(final List<LocalMedia> localMedia) {
        showProgress();
        // A null or empty selection skips the whole upload, so none of the callbacks below run.
        if (!ListUtil.isEmpty(localMedia)) {
            List<String> list = new ArrayList<>();
            for (LocalMedia localMediaBean : localMedia) {
                // Items whose getPath is empty are skipped, even on devices where a different path
                // is added; three picks with one empty path give a list of two.
                if (!TextUtils.isEmpty(localMediaBean.getPath())) {
                    // Above P (API 28), that is API 29 and up, the value from getAndroidQToPath is
                    // uploaded instead of getPath.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        list.add(localMediaBean.getAndroidQToPath());
                    } else {
                        list.add(localMediaBean.getPath());

                    }
                }
            }
            // This copy is taken before the upload starts and keeps the local paths in selection
            // order for the video case below.
            List<String> paths = new ArrayList<>(list);
            String bucket = ImageUtil.getUploadBucket(false);
            AliyunUploadHelper.getInstance(F.getInstance().getContext()).uploadOssFiles(bucket, list, false, "mokemen/head/", new UploadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onResponse(int code, String msg, List<String> data) {
                    // The progress shown at the start is hidden here whatever the code is.
                    hideProgress();
                    // Code 0 is the only success; any other code sends the view an empty list.
                    if (code == 0) {
                        try {
                            // The url list is emitted through RxUtil.rxSchedulerHelper before the
                            // view is called.
                            Observable.just(data).compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<List<String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(List<String> list) {
                                    // for a video, the local paths are appended after the uploaded urls
                                    if (PictureMimeType.isHasVideo(localMedia.get(0).getMimeType())) {
                                        list.addAll(paths);
                                    }
                                    mView.uploadImageSuccess(list);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error in this stream also reports an empty list, the same
                                    // signal as a failed upload.
                                    mView.uploadImageSuccess(new ArrayList<>());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } catch (Exception e) {
                            // Reached if setting up the success stream throws; the view still gets
                            // an empty list.
                            Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(String s) {
                                    mView.uploadImageSuccess(new ArrayList<>());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mView.uploadImageSuccess(new ArrayList<>());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                        }
                    } else {
                        mView.uploadImageSuccess(new ArrayList<>());
                    }
                }

                // Per-file, error and progress events are ignored here; only onResponse reaches
                // the view.
                @Override
                public void onNext(String path) {

                }

                @Override
                public void onError(String code) {

                }

                @Override
                public void onProgress(long progress, long total) {

                }
            });

        }


    }
}
