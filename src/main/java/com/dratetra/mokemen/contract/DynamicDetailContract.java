/*
 * Pairs a presenter for one post's detail screen, covering loading, following, praising and
 * commenting, with a view that receives one callback per request.
 */
package com.dratetra.mokemen.contract;

import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.BaseView;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.UserCommentBean;
import com.dratetra.resourcelib.body.DynamicDetailBody;
import com.dratetra.resourcelib.body.PraiseBody;
import com.dratetra.resourcelib.body.UserCommentBody;
import com.dratetra.resourcelib.body.UserFollowBody;

public interface DynamicDetailContract {
    interface Presenter extends BasePresenter<View> {

        //获取帖子详情
        void getPostInfo(DynamicDetailBody body);

        //关注用户
        void followGroup(UserFollowBody body);

        //点赞帖子
        void praiseDynamic(PraiseBody body);

        //评论
        void postUserComment(UserCommentBody body);
    }

    interface View extends BaseView {

        void setDynamicInfo(DynamicDetailBean bean);

        void followSuccess();

        /**
         * Typed with the same PraiseBody class that praiseDynamic takes, rather than a separate
         * response bean.
         */
        void praiseSuccess(PraiseBody body);

        /**
         * A comment result arrives as a UserCommentBean, a different type from the UserCommentBody
         * that is sent.
         */
        void commentSuccess(UserCommentBean bean);

    }
}
