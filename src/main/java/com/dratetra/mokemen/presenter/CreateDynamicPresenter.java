/*
 * Publishes a post and uploads its media on top of RxPresenter. createDynamic sends the body
 * through getApi().insertMarriage and builder, and reports 0 to the view on success. uploadImage
 * sends local files through AliyunUploadHelper and reports the returned URLs, or an empty list on
 * failure. The upload flow is the same as AlbumPresenter's apart from the video test on the first
 * item, which here uses PictureMimeType.isHasVideo instead of a fixed "video/mp4" match.
 */
package com.dratetra.mokemen.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.UploadCallback;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.RxUtil;
import com.dratetra.mokemen.contract.CreateDynamicContract;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CreateDynamicPresenter extends RxPresenter<CreateDynamicContract.View> implements CreateDynamicContract.Presenter {

    //发布动态
    @Override
    public void createDynamic(CreateDynamicBody body) {
        // The response body is discarded.
        Observable<BaseResponse<Object>> observable = getApi().insertMarriage(RequestUtil.getBody(body));

        builder(observable, new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object object) {
                // The status is always 0 here; createDynamic overrides only onNext, so failures
                // are left to BaseSubscriber.
                mView.createDynamicSuccess(0);
            }
        });
    }

    @Override
    public void uploadImage(final List<LocalMedia> localMedia) {
        // Progress is hidden only in onResponse, after the upload reports back.
        showProgress();
        if (!ListUtil.isEmpty(localMedia)) {
            List<String> compressPathList = new ArrayList<>();
            for (LocalMedia pathBean : localMedia) {
                // Items with empty paths are skipped; on API 29 and above getAndroidQToPath is
                // used in place of getPath. For [photo, item with empty path, video] two paths are
                // uploaded.
                if (!TextUtils.isEmpty(pathBean.getPath())) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        compressPathList.add(pathBean.getAndroidQToPath());
                    } else {
                        compressPathList.add(pathBean.getPath());
                    }
                }
            }

            // Copy kept for appending the local paths when the first item is a video.
            final List<String> paths = new ArrayList<>(compressPathList);
            // Uses the same bucket choice and "mokemen/head/" prefix as AlbumPresenter.
            String bucketName = ImageUtil.getUploadBucket(false);
            AliyunUploadHelper ossUploadHelper = AliyunUploadHelper.getInstance(F.getInstance().getContext());
            ossUploadHelper.uploadOssFiles(bucketName, compressPathList, false,
                    "mokemen/head/", new UploadCallback() {
                        // Only onResponse drives the outcome; the other UploadCallback methods are
                        // left empty.
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(long bytesDone, long totalBytes) {

                        }

                        @Override
                        public void onError(String stat) {

                        }

                        @Override
                        public void onNext(String msg) {

                        }

                        @Override
                        public void onResponse(int code, String stat, List<String> list) {
                            // Runs before the code check, so progress is hidden on both success
                            // and failure.
                            hideProgress();
                            //上传成功
                            if (code == 0) {
                                try {
                                    // Hands the URL list to RxUtil.rxSchedulerHelper(), so the
                                    // view callback runs on that transformer's scheduler rather
                                    // than inside the upload callback.
                                    Observable.just(list).compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<List<String>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<String> t) {
                                            // Checks only the first item: a leading video makes the
                                            // result remote URLs followed by local paths.
                                            if (PictureMimeType.isHasVideo(localMedia.get(0).getMimeType())) {
                                                // A single video with one returned URL gives a
                                                // two-item list; addAll changes the helper's own
                                                // list object.
                                                t.addAll(paths);     //追加本地路径
                                            }
                                            mView.uploadImageSuccess(t);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An error while delivering yields an empty list, not
                                            // an error callback.
                                            mView.uploadImageSuccess(new ArrayList<>());
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                } catch (Exception e) {
                                    // A synchronous failure in subscribe still delivers an empty
                                    // list through the same scheduler transformer.
                                    Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(String t) {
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
                                // Non-zero codes yield an empty list as well; the view gets no
                                // separate failure callback from this method.
                                mView.uploadImageSuccess(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

}
