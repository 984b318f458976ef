/*
 * Drives a user detail screen with three independent requests: loading a profile, following the
 * user, and muting them in a chat room. Each one serializes its body with RequestUtil, posts it
 * through builder with a one-argument BaseSubscriber, and reports to one view method. Follow and
 * mute discard the response body and only signal success.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.UserDetailContract;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.MuteBody;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserFollowBody;

import okhttp3.RequestBody;

public class UserDetailPresenter extends RxPresenter<UserDetailContract.View> implements UserDetailContract.Presenter{


    @Override
    public void getUserInfo(PersonalInfoBody body) {

        RequestBody requestBody = RequestUtil.getBody(body);

        // Calls the same getUserBaseInfo endpoint as MyPresenter and UserHomePagePresenter, and
        // the view receives the full PersonalDetail.
        builder(getApi().getUserBaseInfo(requestBody), new BaseSubscriber<PersonalDetail>(this) {
            @Override
            public void onNext(PersonalDetail bean) {

                mView.setInfo(bean);
            }
        });
    }

    @Override
    public void followUser(UserFollowBody body) {

        RequestBody requestBody = RequestUtil.getBody(body);

        builder(getApi().followOtherUser(requestBody), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.followSuccess();
            }
        });
    }

    @Override
    public void muteUser(MuteBody body) {

        RequestBody requestBody = RequestUtil.getBody(body);

        // The chatRoomTemporaryMute request carries only what the caller put in MuteBody; nothing
        // is added here.
        builder(getApi().chatRoomTemporaryMute(requestBody), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.muteSuccess();
            }
        });
    }

}
