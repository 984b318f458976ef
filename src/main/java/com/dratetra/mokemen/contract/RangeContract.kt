/*
 * Pairs two presenter requests with view callbacks: getRangeList feeds showListView a list of
 * GroupListBean, and checkVersion feeds updateVersion an UpdateBean.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserFollowGroupBean
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.body.VersionBody

interface RangeContract {

    interface View : BaseView {
        /**
         * The list holds GroupListBean, a nested type of UserFollowGroupBean, not the outer bean
         * itself.
         */
        fun showListView(rangeList: List<UserFollowGroupBean.GroupListBean>)

        fun updateVersion(update: UpdateBean)
    }

    interface Presenter : BasePresenter<View> {
        fun getRangeList(body: UserIdBody)

        fun checkVersion(body: VersionBody)
    }
}
