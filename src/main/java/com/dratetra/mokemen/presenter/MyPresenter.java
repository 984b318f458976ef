/*
 * Fetches data for the user's own page and hands each parsed response straight to the matching
 * view setter. getPersonal posts a PersonalInfoBody to the getUserBaseInfo endpoint, and
 * getShareInfo posts a UserIdBody to mokeShare.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.MyContract;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.ShareBean;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserIdBody;

import okhttp3.RequestBody;

public class MyPresenter extends RxPresenter<MyContract.View> implements MyContract.Presenter{


    @Override
    public void getPersonal(PersonalInfoBody personalInfoBody) {

        RequestBody body = RequestUtil.getBody(personalInfoBody);

        // This is the same endpoint that UserHomePagePresenter.getPersonal and
        // UserDetailPresenter.getUserInfo call; only the view callback differs.
        builder(getApi().getUserBaseInfo(body), new BaseSubscriber<PersonalDetail>(this,false) {
            @Override
            public void onNext(PersonalDetail bean) {
                mView.setPersonalInfo(bean);
            }
        });
    }

    @Override
    public void getShareInfo(UserIdBody userId) {

        RequestBody body = RequestUtil.getBody(userId);

        // The ShareBean goes to the view as returned, with no fields read or stored here.
        builder(getApi().mokeShare(body), new BaseSubscriber<ShareBean>(this,false) {
            @Override
            public void onNext(ShareBean bean) {
                mView.setShareInfo(bean);
            }
        });
    }
}
