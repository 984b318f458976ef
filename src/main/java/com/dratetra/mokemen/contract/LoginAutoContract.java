/*
 * Declares an auto-login presenter with one argument-free request and a view told of success with
 * no data.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;

public interface LoginAutoContract {

    interface Presenter extends BasePresenter {

        //自动登录
        void autoLogin();
    }

    interface View extends BaseView {

        void autoLoginSuccess();

    }
}
