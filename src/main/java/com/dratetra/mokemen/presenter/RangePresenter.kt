/*
 * Loads the groups a user follows and checks for an app update. Each call goes through getApi,
 * RequestUtil.getBody and builder, using a BaseSubscriber constructed with false whose onNext
 * forwards the result to mView.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.RangeContract
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserFollowGroupBean
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.body.VersionBody

import java.util.ArrayList

class RangePresenter : RxPresenter<RangeContract.View>(), RangeContract.Presenter {
    override fun getRangeList(body: UserIdBody) {
        builder(getApi().getGroupList(RequestUtil.getBody(body)), object : BaseSubscriber<UserFollowGroupBean>(this, false) {
            override fun onNext(t: UserFollowGroupBean) {
                // A missing groupList is replaced by a new empty ArrayList, so showListView always
                // gets a list. For example, a response with no groupList shows an empty list.
                mView.showListView(t.groupList ?: ArrayList<UserFollowGroupBean.GroupListBean>())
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
}
