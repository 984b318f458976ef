/*
 * Turns the view's two requests into API calls. Each body is converted with RequestUtil.getBody
 * and passed to the API through builder, with a BaseSubscriber bound to this presenter. Each
 * onNext result is then pushed to mView.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.ChatRoomAndDetailContract;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.body.UserIdBody;

public class ChatRoomAndDetailPresenter extends RxPresenter<ChatRoomAndDetailContract.View>
        implements ChatRoomAndDetailContract.Presenter {

    @Override
    public void getGroupInfo(UserIdBody body) {
        builder(getApi().getGroupInfo(RequestUtil.getBody(body))
                , new BaseSubscriber<SocialCircleInfoBean>(this){
                    @Override
                    public void onNext(SocialCircleInfoBean socialCircleInfoBean) {
                        mView.setInfo(socialCircleInfoBean);
                    }
                });
    }

    @Override
    public void followGroup(UserFollowBody body, int status) {
        builder(getApi().userFollowGroup(RequestUtil.getBody(body))
                , new BaseSubscriber<Object>(this){
                    @Override
                    public void onNext(Object o) {
                        // The server reply is ignored. The status given by the caller is handed
                        // back unchanged so the view can tell why the follow was sent; for
                        // example, 1 leads on to post creation.
                        mView.followSuccess(status);
                    }
                });
    }

}
