/*
 * Declares a presenter that loads a user's details, follows that user and mutes them, and a view
 * that receives the PersonalDetail and a data-free success callback for each action.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.MuteBody;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserFollowBody;

public interface UserDetailContract {

    interface Presenter extends BasePresenter<View> {

        //获取信息
        void getUserInfo(PersonalInfoBody body);

        //关注TA
        void followUser(UserFollowBody body);

        //勿扰他
        void muteUser(MuteBody body);

    }

    interface View extends BaseView {

        /**
         * Answer to getUserInfo.
         */
        void setInfo(PersonalDetail personalDetail);

        void followSuccess();

        void muteSuccess();

    }
}
