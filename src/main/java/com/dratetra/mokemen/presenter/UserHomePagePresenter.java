/*
 * Serves a user's home page: it loads the profile, likes the user, and asks whether a direct chat
 * is allowed. Each method serializes its body with RequestUtil and sends it through builder with a
 * subscriber built with false. It then hands the response to one view method.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.UserHomePageContract;
import com.dratetra.resourcelib.bean.DirectChatBean;
import com.dratetra.resourcelib.bean.LikeUserBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.DirectChatBody;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserIdBody;

import okhttp3.RequestBody;

public class UserHomePagePresenter extends RxPresenter<UserHomePageContract.View> implements UserHomePageContract.Presenter {


    @Override
    public void getPersonal(PersonalInfoBody personalInfoBody) {
        RequestBody body = RequestUtil.getBody(personalInfoBody);

        builder(getApi().getUserBaseInfo(body), new BaseSubscriber<PersonalDetail>(this,false) {
            @Override
            public void onNext(PersonalDetail bean) {
                mView.setPersonalInfo(bean);
            }
        });
    }

    @Override
    public void likeUser(UserIdBody body) {

        RequestBody requestBody = RequestUtil.getBody(body);

        // The view gets the server's LikeUserBean, not just a success signal as in
        // UserDetailPresenter.followUser.
        builder(getApi().likeUser(requestBody), new BaseSubscriber<LikeUserBean>(this,false) {
            @Override
            public void onNext(LikeUserBean s) {
                mView.likeSuccess(s);
            }
        });
    }

    @Override
    public void canDirect(DirectChatBody body, PersonalDetail bean) {
        RequestBody requestBody = RequestUtil.getBody(body);

        // bean is not sent to the server. The subscriber captures it and passes it back beside the
        // DirectChatBean, so the view receives the profile it asked about together with the
        // answer.
        builder(getApi().directChatUser(requestBody), new BaseSubscriber<DirectChatBean>(this,false) {
            @Override
            public void onNext(DirectChatBean s) {
                mView.directChatSuccess(s,bean);
            }
        });

    }
}
