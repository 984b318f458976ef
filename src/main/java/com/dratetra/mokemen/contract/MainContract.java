/*
 * Declares a presenter that loads the user's base info and submits a recommend code in a
 * UserIdBody.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.body.UserIdBody;

public interface MainContract {
    interface Presenter extends BasePresenter<View> {

        //获取用户基本信息
        void getUserBaseInfo();

        //推荐码填写
        void recommendCode(UserIdBody body);
    }

    /**
     * Declares no callbacks beyond those of BaseView.
     */
    interface View extends BaseView {

    }
}
