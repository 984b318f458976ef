/*
 * Creates a social circle on the server and prepares its picture. uploadImage scales the picked
 * image, saves it as a JPEG, and uploads that single file through AliyunUploadHelper. The outcome
 * reaches the view through uploadImageSuccess. It carries the first uploaded url, or an empty
 * string when scaling, saving, the response code, the data list or the upload error callback
 * fails. Every report passes through RxUtil.rxSchedulerHelper, and reportEmptyUpload is the shared
 * way to send the empty result.
 */
package com.dratetra.mokemen.presenter;

import android.graphics.Bitmap;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.UploadCallback;
import com.dratetra.djylib.util.BitmapUtil;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ImageUtilPress;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.RxUtil;
import com.dratetra.mokemen.contract.CreateSocialCircleContract;
import com.dratetra.resourcelib.bean.CreateGroupBean;
import com.dratetra.resourcelib.body.CreateGroupBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CreateSocialCirclePresenter extends RxPresenter<CreateSocialCircleContract.View> implements CreateSocialCircleContract.Presenter {

    @Override
    public void createSocial(CreateGroupBody body) {
        // The returned bean is not used; the view is only told that the request succeeded.
        builder(getApi().CreateGroup(RequestUtil.getBody(body)), new BaseSubscriber<CreateGroupBean>(this) {
            @Override
            public void onNext(CreateGroupBean bean) {
                mView.createSocialSuccess();
            }
        });
    }

    @Override
    public void uploadImage(String svg) {
        // Holds the one saved JPEG path that is handed to the uploader as a one-item list.
        List<String> list = new ArrayList<>();
        // The emitted 1 only starts the chain; after observeOn(Schedulers.io()) the scaling, the
        // saving and the subscriber that starts the upload run on the IO scheduler. If either map
        // returns null, RxJava 2 turns it into an error that lands in the error consumer below.
        Observable.just(1).observeOn(Schedulers.io())
                .map(p -> ImageUtilPress.scaleImage(svg, 500, 500, 300 * 1024))
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        return BitmapUtil.saveBitmapToJPG(bitmap);
                    }
                }).subscribe(path -> {
            list.add(path);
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
                    // A non-zero code reports "" to the view, like the other failure paths.
                    if (code == 0) {
                        try {
                            // data.get(0) is evaluated before the stream exists, so a null or
                            // empty data list throws here and is caught below; only the first url
                            // is used.
                            Observable.just(data.get(0)).compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(String s) {
                                    mView.uploadImageSuccess(s);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mView.uploadImageSuccess("");
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        } catch (Exception e) {
                            // Catch path: for example data = [] makes get(0) throw
                            // IndexOutOfBoundsException, and the view receives an empty string.
                            Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(String s) {
                                    mView.uploadImageSuccess(s);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mView.uploadImageSuccess("");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                        }
                    } else {
                        reportEmptyUpload();
                    }
                }

                @Override
                public void onNext(String path) {

                }

                @Override
                public void onError(String code) {
                    // An upload error is reported the same way as a non-zero response code.
                    reportEmptyUpload();
                }

                @Override
                public void onProgress(long progress, long total) {

                }
            });


        }, e -> {
            // Scaling or saving failed, so no upload was attempted and the view gets an empty
            // string.
            Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                    mView.uploadImageSuccess(s);
                }

                @Override
                public void onError(Throwable e) {
                    mView.uploadImageSuccess("");
                }

                @Override
                public void onComplete() {

                }
            });
        });

    }

    /**
     * Emits an empty string through the scheduler helper; both the value path and the error path
     * give the view "", so each caller produces an empty report.
     */
    private void reportEmptyUpload() {
        Observable.just("").compose(RxUtil.rxSchedulerHelper())
                .subscribe(s -> mView.uploadImageSuccess(s), e -> mView.uploadImageSuccess(""));
    }
}
