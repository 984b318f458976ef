/*
 * Defines both sides of the circle detail screen. The presenter fetches circle info and sends
 * follow requests; the view receives the loaded info and a follow-success callback carrying the
 * status it was asked with.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.body.UserIdBody;

public interface ChatRoomAndDetailContract {
    interface View extends BaseView{
        void setInfo(SocialCircleInfoBean bean);

        void followSuccess(int status);
    }

    interface Presenter extends BasePresenter<View>{
        void getGroupInfo(UserIdBody body);

        void followGroup(UserFollowBody body, int status);
    }
}
