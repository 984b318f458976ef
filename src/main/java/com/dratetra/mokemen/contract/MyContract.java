/*
 * Declares a presenter that loads personal details and share information for a user, and a view
 * that receives them as PersonalDetail and ShareBean.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.ShareBean;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserIdBody;

public interface MyContract {
    interface Presenter extends BasePresenter<View> {

        //个人信息
        void getPersonal(PersonalInfoBody body);

        //获取分享信息
        void getShareInfo(UserIdBody body);

    }

    interface View extends BaseView {

        /**
         * Receives the result of getPersonal, as setShareInfo receives that of getShareInfo.
         */
        void setPersonalInfo(PersonalDetail personalDetail);

        void setShareInfo(ShareBean shareBean);

    }
}
