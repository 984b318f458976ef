/*
 * Declares a presenter that uploads an image by path, checks a picture and saves profile data, and
 * a view that gets the uploaded URL string, the check's CheckPictureBean and the saved
 * PersonalDetail.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.CheckPictureBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.CheckPictureBody;

public interface EditAvatarContract {

    interface Presenter extends BasePresenter<View> {

        //修改信息
        void updateInfo(PersonalDetail personalDetail);

        //上传图片
        void uploadImage(String imgUrl);

        //检查图片
        void checkPicture(CheckPictureBody body);

    }

    /**
     * Each callback answers one presenter request.
     */
    interface View extends BaseView {

        //上传图片成功
        void uploadImageSuccess(String url);

        //修改信息成功
        void updateSuccess(PersonalDetail personalDetail);

        //检查图片成功
        void checkPictureResult(CheckPictureBean checkPictureBean);

    }
}
