/*
 * Declares the presenter and view for publishing a post with uploaded media;
 * CreateDynamicPresenter implements the presenter, and its uploadImage result reaches the view
 * through uploadImageSuccess.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CreateDynamicContract {

    interface Presenter extends BasePresenter<View> {

        //发布动态
        void createDynamic(CreateDynamicBody body);

        //上传图片
        void uploadImage(List<LocalMedia> localMedia);

    }

    /**
     * CreateDynamicPresenter always passes 0 to createDynamicSuccess.
     */
    interface View extends BaseView {

        //发布成功
        void createDynamicSuccess(int status);

        //上传图片成功
        void uploadImageSuccess(List<String> imgUrl);

    }
}
