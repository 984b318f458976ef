/*
 * Declares the login presenter and view: Login sends a CodeBody to request a verification code,
 * and enterIn sends a ReqLoginBody to log in.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.CodeRsp;
import com.dratetra.resourcelib.bean.LoginInfoBean;
import com.dratetra.resourcelib.body.CodeBody;
import com.dratetra.resourcelib.body.ReqLoginBody;

public interface LoginContract {

    interface Presenter extends BasePresenter<View> {

        //登录
        void enterIn(ReqLoginBody body);

        //获取验证码
        void Login(CodeBody body);
    }

    interface View extends BaseView {

        /**
         * Receives the CodeRsp that answers the Login code request.
         */
        void loginSuccess(CodeRsp codeRsp);

        //登录成功
        void enterInSuccess(LoginInfoBean bean);

    }
}
