/*
 * Edits the user's avatar: updateInfo saves profile details, checkPicture sends a picture check
 * request, and uploadImage scales a local image, saves it as a JPEG and uploads it through
 * AliyunUploadHelper. The upload outcome reaches the view through uploadImageSuccess. It carries
 * the first uploaded url, or an empty string when scaling, saving, the response code, the data
 * list or the upload error callback fails. All view reports from the upload go through
 * RxUtil.rxSchedulerHelper.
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
import com.dratetra.mokemen.contract.EditAvatarContract;
import com.dratetra.resourcelib.bean.CheckPictureBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.CheckPictureBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EditAvatarPresenter extends RxPresenter<EditAvatarContract.View> implements EditAvatarContract.Presenter {
    @Override
    public void updateInfo(PersonalDetail info) {
        // updateSuccess is handed the same PersonalDetail that was sent, not the server reply.
        builder(getApi().updateUserBaseInfo(RequestUtil.getBody(info)), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.updateSuccess(info);
            }
        });
    }

    @Override
    public void checkPicture(CheckPictureBody body) {
        builder(getApi().pictureCheck(RequestUtil.getBody(body)), new BaseSubscriber<CheckPictureBean>(this) {
            @Override
            public void onNext(CheckPictureBean checkPictureBean) {
                // The check result bean is passed to the view unchanged.
                mView.checkPictureResult(checkPictureBean);
            }
        });
    }

    @Override
    public void uploadImage(String svg) {
        // Holds the single saved JPEG path, so the uploader receives a one-item list.
        List<String> list = new ArrayList<>();
        // The 1 only starts the chain; after observeOn(Schedulers.io()) the scaling, the saving
        // and the subscriber that starts the upload run on the IO scheduler. A null from either
        // map becomes an RxJava 2 error and goes to the error consumer below.
        Observable.just(1).observeOn(Schedulers.io())
                .map(p -> ImageUtilPress.scaleImage(svg, 500, 500, 300 * 1024))
                .map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap bitmap) {
                return BitmapUtil.saveBitmapToJPG(bitmap);
            }
        }).subscribe(path -> {
            list.add(path);
            // The bucket and the "mokemen/head/" prefix are the same values the other upload
            // presenters here pass.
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

                    // When the code is non-zero the view is told with an empty string, as on the
                    // other failure paths.
                    if (code == 0) {
                        try {
                        // data.get(0) runs while the stream is being built, so null or empty data
                        // throws at once and is caught below; any urls after the first are
                        // dropped.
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
                        }catch (Exception e){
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
                        Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(s -> mView.uploadImageSuccess(s), t -> mView.uploadImageSuccess(""));
                    }
                }

                @Override
                public void onNext(String path) {

                }

                @Override
                public void onError(String code) {
                    // An upload error is reported exactly like a non-zero response code.
                    Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(s -> mView.uploadImageSuccess(s), t -> mView.uploadImageSuccess(""));
                }

                @Override
                public void onProgress(long progress, long total) {

                }
            });


        }, e -> {
            // Scaling or saving failed, so nothing was uploaded and the view gets an empty string.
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
}
