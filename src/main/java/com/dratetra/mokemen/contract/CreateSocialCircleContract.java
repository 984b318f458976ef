/*
 * Declares a presenter that creates a circle from a CreateGroupBody and uploads one image given as
 * a path string, and a view told of creation and given the uploaded image string.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.body.CreateGroupBody;

public interface CreateSocialCircleContract {

    interface Presenter extends BasePresenter<View> {

        //创建圈
        void createSocial(CreateGroupBody body);

        //上传图片
        void uploadImage(String imgUrl);

    }

    interface View extends BaseView {

        void createSocialSuccess();

        void uploadImageSuccess(String imgUrl);

    }
}
