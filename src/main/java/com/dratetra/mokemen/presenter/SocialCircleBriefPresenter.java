/*
 * Loads group info and its follower list, sends group edits, and uploads an image. The three
 * network methods serialize their body with RequestUtil, pass the getApi() call to builder, and
 * forward the result to a view method. uploadImage works on its own stream: it shrinks and saves
 * the picture on an io thread, uploads the file through AliyunUploadHelper, and answers through
 * mView.uploadImageSuccess. It passes a URL on success and an empty string on each failure path.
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
import com.dratetra.mokemen.contract.SocialCircleBriefContract;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.body.UpdateGroupInfoBody;
import com.dratetra.resourcelib.body.UserIdBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class SocialCircleBriefPresenter extends RxPresenter<SocialCircleBriefContract.View> implements SocialCircleBriefContract.Presenter {

    @Override
    public void getGroupInfo(UserIdBody body) {
        RequestBody requestBody = RequestUtil.getBody(body);

        // Uses the one-argument BaseSubscriber constructor, unlike getGroupFollowUserList, which
        // passes false as a second argument.
        builder(getApi().getGroupInfo(requestBody), new BaseSubscriber<SocialCircleInfoBean>(this) {
            @Override
            public void onNext(SocialCircleInfoBean bean) {
                mView.setGroupInfo(bean);
            }
        });
    }

    @Override
    public void upDateGroupInfo(UpdateGroupInfoBody body, int type) {

        // Only body is sent to the server. type never leaves the device; it is handed back with
        // the same body on success so the view can tell which edit finished.
        RequestBody requestBody = RequestUtil.getBody(body);

        builder(getApi().updateGroupInfo(requestBody), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.updateSuccess(body,type);
            }
        });
    }

    @Override
    public void uploadImage(String path) {

        // Holds the single compressed file path produced below, because uploadOssFiles takes a
        // list of paths.
        List<String> imagePath = new ArrayList<>();

        // just(1) is only a trigger and its value is ignored by the map.
        // observeOn(Schedulers.io()) moves the scaling and the JPG save off the calling thread.
        // The scale arguments are passed to ImageUtilPress as written.
        Observable.just(1).observeOn(Schedulers.io()).map(integer -> ImageUtilPress.scaleImage(path,500,500,307200.0)).map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap bitmap) throws Exception {
                // Saves the scaled bitmap as a JPG and emits the string BitmapUtil returns, which
                // the subscriber adds to imagePath for upload.
                return  BitmapUtil.saveBitmapToJPG(bitmap);
            }
        }).subscribe(s -> {

            //开始上传
            imagePath.add(s);

            String bucket = ImageUtil.getUploadBucket(false);

            // Uploads the list under the "mokemen/head/" prefix. Of these callbacks, only
            // onResponse and onError report to the view.
            AliyunUploadHelper.getInstance(F.getInstance().getContext()).uploadOssFiles(bucket, imagePath, false, "mokemen/head/", new UploadCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }

                @Override
                public void onNext(String url) {


                }

                @Override
                public void onResponse(int code, String msg, List<String> urls) {

                    // Code 0 passes the first URL to the view; any other code, and onError, pass
                    // an empty string to the view.
                    if (0 == code) {

                        // urls.get(0) runs before Observable.just and inside the try. An empty or
                        // null url list therefore throws here and falls to the catch, which sends
                        // an empty string instead.
                        try {
                            // As on every path here, the value goes through
                            // RxUtil.rxSchedulerHelper before mView is called. The callback itself
                            // is invoked by AliyunUploadHelper, not by the io stream above.
                            Observable.just(urls.get(0)).compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(String url) {
                                    mView.uploadImageSuccess(url);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mView.uploadImageSuccess("");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        } catch (Exception e) {

                            Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(String url) {
                                    mView.uploadImageSuccess(url);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mView.uploadImageSuccess("");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }

                    } else {
                        Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(url -> mView.uploadImageSuccess(url));
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String errorCode) {
                    Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(url -> mView.uploadImageSuccess(url));
                }
            });


        }, throwable -> {
            // Reached when scaling, saving, or the synchronous start of the upload throws, since
            // RxJava routes an exception from the onNext lambda to this handler. The view still
            // gets one call, with an empty string.
            Observable.just("").compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(String url) {
                    mView.uploadImageSuccess(url);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.uploadImageSuccess("");
                }

                @Override
                public void onComplete() {

                }
            });

        });
    }

    @Override
    public void getGroupFollowUserList(UserIdBody body) {
        RequestBody requestBody = RequestUtil.getBody(body);

        // Only the user list from the response reaches the view; the rest of
        // SocialCircleMemberBean is not used.
        builder(getApi().getGroupFollowUserList(requestBody), new BaseSubscriber<SocialCircleMemberBean>(this,false) {
            @Override
            public void onNext(SocialCircleMemberBean bean) {

                mView.setGroupFollowUser(bean.getUserList());
            }
        });
    }
}
