/*
 * Declares a presenter for a user's home page that loads personal info, likes the user and asks
 * whether a direct chat is allowed, and a view that receives each result.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.DirectChatBean;
import com.dratetra.resourcelib.bean.LikeUserBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.DirectChatBody;
import com.dratetra.resourcelib.body.PersonalInfoBody;
import com.dratetra.resourcelib.body.UserIdBody;

public interface UserHomePageContract {
    interface Presenter extends BasePresenter<View> {

        //获取个人信息
        void getPersonal(PersonalInfoBody body);

        //喜欢用户
        void likeUser(UserIdBody body);

        //能否直接聊天
        void canDirect(DirectChatBody body, PersonalDetail personalDetail);

    }

    interface View extends BaseView {

        void setPersonalInfo(PersonalDetail personalDetail);

        void likeSuccess(LikeUserBean likeUserBean);

        /**
         * Gets back the same PersonalDetail type passed to canDirect, so the view has the profile
         * alongside the DirectChatBean answer.
         */
        void directChatSuccess(DirectChatBean directChatBean, PersonalDetail personalDetail);

    }
}
