/*
 * Pairs a presenter that issues album requests with a view that receives their results;
 * AlbumPresenter implements the presenter side, answering getPic with setPic, uploadImage with
 * uploadImageSuccess and deletePic with deletePicSuccess.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.AlbumBean;
import com.dratetra.resourcelib.body.AlbumBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface AlbumContract {
    interface Presenter extends BasePresenter<View> {

        //获取相册
        void getPic(UserIdBody body);

        //上传相册
        void uploadPic(UserIdBody body);

        //上传图片
        void uploadImage(List<LocalMedia> localMedia);

        //删除图片
        void deletePic(AlbumBody body, int index);

    }

    /**
     * AlbumPresenter hands back the same index that was given to deletePic, so the view is told
     * which entry went.
     */
    interface View extends BaseView {

        //设置相册
        void setPic(List<AlbumBean.PicListBean> list);

        //上传图片成功
        void uploadImageSuccess(List<String> localUrlList);

        //上传相册成功
        void uploadSuccess();

        //删除图片成功
        void deletePicSuccess(int index);

    }
}
