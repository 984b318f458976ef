/*
 * Drives the server calls behind UserCardContract.View: loading a user list from a PersonalDetail,
 * liking a user, checking direct chat, checking the app version, asking for help and sending a
 * query. Every method follows one path: the body goes through RequestUtil.getBody to a getApi
 * call. builder pairs that call with a BaseSubscriber constructed with false, and onNext forwards
 * the result to a matching mView callback. The class declares no fields of its own.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.UserCardContract
import com.dratetra.resourcelib.bean.DirectChatBean
import com.dratetra.resourcelib.bean.LikeUserBean
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserListBean
import com.dratetra.resourcelib.body.DirectChatBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.body.VersionBody

class UserCardPresenter : RxPresenter<UserCardContract.View>(), UserCardContract.Presenter {
    override fun getUserList(infoDetail: PersonalDetail) {
        builder(getApi().getComUserList(RequestUtil.getBody(infoDetail)), object : BaseSubscriber<UserListBean>(this, false) {
            // t is nullable, so setCardInfo can receive null.
            override fun onNext(t: UserListBean?) {
                mView.setCardInfo(t)
            }
        })
    }

    override fun likeUser(user: UserIdBody) {
        builder(getApi().likeUser(RequestUtil.getBody(user)), object : BaseSubscriber<LikeUserBean>(this, false) {
            override fun onNext(t: LikeUserBean) {
                mView.likeSuccess(t)
            }
        })
    }

    override fun canDirect(body: DirectChatBody, bean: PersonalDetail) {
        builder(getApi().directChatUser(RequestUtil.getBody(body)), object : BaseSubscriber<DirectChatBean>(this, false) {
            override fun onNext(t: DirectChatBean) {
                // bean is not part of the request and is carried through the closure, so
                // directChatSuccess gets it together with the result.
                mView.directChatSuccess(t, bean)
            }
        })
    }

    override fun checkVersion(body: VersionBody) {
        builder(getApi().versionCheck(RequestUtil.getBody(body)), object : BaseSubscriber<UpdateBean>(this, false) {
            override fun onNext(updateBean: UpdateBean) {
                mView.updateVersion(updateBean)
            }
        })
    }

    override fun userAskHelp(body: UserIdBody) {
        builder(getApi().userAskHelp(RequestUtil.getBody(body)), object : BaseSubscriber<Any>(this, false) {
            override fun onNext(t: Any?) {
                // The reply is ignored, and userAskHelpSuccess takes no data.
                mView.userAskHelpSuccess()
            }
        })
    }

    override fun userQuery(body: UserIdBody) {
        builder(getApi().userQuery(RequestUtil.getBody(body)), object : BaseSubscriber<Any>(this, false) {
            override fun onNext(t: Any?) {
                // As in userAskHelp, the reply is ignored and querySuccess takes no data.
                mView.querySuccess()
            }
        })
    }
}
