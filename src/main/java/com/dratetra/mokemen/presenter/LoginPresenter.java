/*
 * Runs the two login requests. Login sends CodeBody to the getCaptcha endpoint and reports the
 * CodeRsp through loginSuccess. enterIn sends ReqLoginBody to the Login endpoint and hands the
 * LoginInfoBean to enterInSuccess.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.LoginContract;
import com.dratetra.resourcelib.bean.CodeRsp;
import com.dratetra.resourcelib.bean.LoginInfoBean;
import com.dratetra.resourcelib.body.CodeBody;
import com.dratetra.resourcelib.body.ReqLoginBody;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void Login(CodeBody body) {
        // Both requests run through the base presenter's builder; only onNext is overridden, so
        // other events are left to BaseSubscriber.
        builder(getApi().getCaptcha(RequestUtil.getBody(body)), new BaseSubscriber<CodeRsp>(this) {
            @Override
            public void onNext(CodeRsp codeRsp) {
                mView.loginSuccess(codeRsp);
            }
        });
    }

    @Override
    public void enterIn(ReqLoginBody body) {
        builder(getApi().Login(RequestUtil.getBody(body)), new BaseSubscriber<LoginInfoBean>(this) {
            @Override
            public void onNext(LoginInfoBean loginInfoBean) {
                mView.enterInSuccess(loginInfoBean);
            }
        });
    }
}
