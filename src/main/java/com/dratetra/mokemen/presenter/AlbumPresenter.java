/*
 * Implements album requests on top of RxPresenter. getPic, uploadPic and deletePic each send a
 * body through getApi() and builder, and answer the view from onNext. uploadImage instead uploads
 * local files through AliyunUploadHelper and reports the returned URLs. mView, getApi, builder and
 * the progress calls come from RxPresenter. The three request methods override only onNext, so
 * their error handling is left to BaseSubscriber, while uploadImage sends an empty list when the
 * upload fails.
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
import com.dratetra.mokemen.contract.AlbumContract;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.AlbumBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AlbumPresenter extends RxPresenter<AlbumContract.View> implements AlbumContract.Presenter {

    /**
     * 获取相册
     *
     * @param body
     */
    @Override
    public void getPic(UserIdBody body) {
        // Reads the pictures out of the user's base info rather than from a separate album call.
        Observable<BaseResponse<PersonalDetail>> observable = getApi().getUserBaseInfo(RequestUtil.getBody(body));

        builder(observable, new BaseSubscriber<PersonalDetail>(this, false) {
            @Override
            public void onNext(PersonalDetail detail) {
                // Falls back to an empty list when the detail or its base info is null or ListUtil
                // reports the picture list empty, so setPic always gets a list object.
                if (detail != null && detail.getBaseInfo() != null
                        && !ListUtil.isEmpty(detail.getBaseInfo().getPictures())) {
                    mView.setPic(detail.getBaseInfo().getPictures());
                } else {
                    mView.setPic(new ArrayList<>());
                }
            }
        });
    }

    /**
     * 上传相册
     *
     * @param body
     */
    @Override
    public void uploadPic(UserIdBody body) {
        // The response body is ignored; any onNext call counts as success.
        Observable<BaseResponse<Object>> observable = getApi().uploadAlbum(RequestUtil.getBody(body));

        builder(observable, new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.uploadSuccess();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param localMedia
     */
    @Override
    public void uploadImage(final List<LocalMedia> localMedia) {
        // Progress is hidden again in onResponse once the upload reports back.
        showProgress();
        if (!ListUtil.isEmpty(localMedia)) {
            List<String> compressPathList = new ArrayList<>();
            // Entries with an empty path are skipped; above Android 9 (API 28) getAndroidQToPath
            // is uploaded in place of getPath. Example: three items with one empty path give two
            // upload paths.
            for (LocalMedia pathBean : localMedia) {
                if (!TextUtils.isEmpty(pathBean.getPath())) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        compressPathList.add(pathBean.getAndroidQToPath());
                    } else {
                        compressPathList.add(pathBean.getPath());
                    }
                }
            }

            // Copy of the upload paths, kept to be appended to the result when the first item is a
            // video.
            final List<String> paths = new ArrayList<>(compressPathList);
            // Files go to the bucket from ImageUtil.getUploadBucket(false) under the
            // "mokemen/head/" prefix.
            String bucketName = ImageUtil.getUploadBucket(false);
            AliyunUploadHelper ossUploadHelper = AliyunUploadHelper.getInstance(F.getInstance().getContext());
            ossUploadHelper.uploadOssFiles(bucketName, compressPathList, false,
                    "mokemen/head/", new UploadCallback() {
                        // Only onResponse reports back; the start, progress, error, next and
                        // completed callbacks are left empty.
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
                            // Runs before the code check, so progress is hidden whether or not the
                            // upload succeeded.
                            hideProgress();
                            //上传成功
                            if (code == 0) {
                                try {
                                    // Re-emits the URL list through RxUtil.rxSchedulerHelper(), so
                                    // mView is called on the scheduler that transformer sets
                                    // rather than directly inside the upload callback.
                                    Observable.just(list).compose(RxUtil.rxSchedulerHelper()).subscribe(new Observer<List<String>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<String> t) {
                                            // Only the first item's MIME type is checked, against
                                            // "video/mp4" ignoring case; one uploaded video with
                                            // one returned URL gives the view [remote URL, local
                                            // path]. addAll changes the list object the helper
                                            // passed in.
                                            if ("video/mp4".equalsIgnoreCase(localMedia.get(0).getMimeType())) {
                                                t.addAll(paths);     //追加本地路径
                                            }
                                            mView.uploadImageSuccess(t);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An error while delivering reaches the view as an
                                            // empty list, not as an error callback.
                                            mView.uploadImageSuccess(new ArrayList<>());
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                } catch (Exception e) {
                                    // If subscribing throws synchronously, an empty list is still
                                    // delivered through the same scheduler transformer.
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
                                // A non-zero code also yields an empty list, so the view cannot
                                // tell failure from an upload that returned no URLs.
                                mView.uploadImageSuccess(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * 删除图片
     *
     * @param body
     * @param position
     */
    @Override
    public void deletePic(AlbumBody body, final int position) {
        Observable<BaseResponse<Object>> observable = getApi().deleteUserPic(RequestUtil.getBody(body));

        builder(observable, new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                // The position is not sent to the server; it is only echoed back to the view.
                mView.deletePicSuccess(position);
            }
        });
    }

}
