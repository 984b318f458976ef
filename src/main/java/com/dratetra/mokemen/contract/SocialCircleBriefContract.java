/*
 * Pairs a presenter that loads a circle's info and follower list, edits its info and uploads one
 * image, with a view that receives each result.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.body.UpdateGroupInfoBody;
import com.dratetra.resourcelib.body.UserIdBody;

import java.util.List;

public interface SocialCircleBriefContract {

    interface Presenter extends BasePresenter<View> {

        //获取社交圈信息
        void getGroupInfo(UserIdBody body);

        //获取圈子粉丝列表
        void getGroupFollowUserList(UserIdBody body);

        //修改信息
        void upDateGroupInfo(UpdateGroupInfoBody body, int groupType);

        //上传图片
        void uploadImage(String imgUrl);

    }

    interface View extends BaseView {

        void setGroupInfo(SocialCircleInfoBean infoBean);

        /**
         * Gets only the nested user list element type from SocialCircleMemberBean, not the whole
         * bean.
         */
        void setGroupFollowUser(List<SocialCircleMemberBean.UserListBean> userList);

        /**
         * Takes the same UpdateGroupInfoBody and int groupType types that upDateGroupInfo takes.
         */
        void updateSuccess(UpdateGroupInfoBody infoBody, int groupType);

        void uploadImageSuccess(String imgUrl);

    }
}
