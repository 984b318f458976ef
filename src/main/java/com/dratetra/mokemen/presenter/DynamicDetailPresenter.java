/*
 * Backs the post detail screen: it loads a post, posts a comment, follows a group and likes a
 * post. Each action is one request built by RequestUtil.getBody and run through the base
 * presenter's builder. Each result is forwarded to the matching view callback; only onNext is
 * overridden, so other events are left to BaseSubscriber.
 */
package com.dratetra.mokemen.presenter;

import com.dratetra.djylib.base.view.BaseSubscriber;
import com.dratetra.djylib.base.view.RxPresenter;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.contract.DynamicDetailContract;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.UserCommentBean;
import com.dratetra.resourcelib.body.DynamicDetailBody;
import com.dratetra.resourcelib.body.PraiseBody;
import com.dratetra.resourcelib.body.UserCommentBody;
import com.dratetra.resourcelib.body.UserFollowBody;

public class DynamicDetailPresenter extends RxPresenter<DynamicDetailContract.View> implements DynamicDetailContract.Presenter {

    @Override
    public void getPostInfo(DynamicDetailBody body) {
        builder(getApi().getPostInfo(RequestUtil.getBody(body)), new BaseSubscriber<DynamicDetailBean>(this) {
            @Override
            public void onNext(DynamicDetailBean bean) {
                mView.setDynamicInfo(bean);
            }
        });
    }

    @Override
    public void postUserComment(UserCommentBody body) {
        builder(getApi().postUserComment(RequestUtil.getBody(body)), new BaseSubscriber<UserCommentBean>(this) {
            @Override
            public void onNext(UserCommentBean o) {
                mView.commentSuccess(o);
            }
        });
    }

    @Override
    public void followGroup(UserFollowBody body) {
        // The follow reply is not used; the view only hears that the request succeeded.
        builder(getApi().userFollowGroup(RequestUtil.getBody(body)), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                mView.followSuccess();
            }
        });
    }

    @Override
    public void praiseDynamic(PraiseBody body) {
        builder(getApi().userLike(RequestUtil.getBody(body)), new BaseSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                // The view receives the same body that was sent, not the server reply.
                mView.praiseSuccess(body);
            }
        });
    }
}
