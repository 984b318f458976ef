/*
 * Declares six presenter requests and six view callbacks in matching order; checkVersion and
 * userAskHelp repeat the pairs declared by SettingContract and ContactTaContract.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.DirectChatBean
import com.dratetra.resourcelib.bean.LikeUserBean
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserListBean
import com.dratetra.resourcelib.body.DirectChatBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.body.VersionBody

interface UserCardContract {

    interface View : BaseView {
        /**
         * The user list bean is nullable, so implementations must handle a null result.
         */
        fun setCardInfo(userListBean: UserListBean?)
        fun querySuccess()
        /**
         * Receives both the DirectChatBean result and a PersonalDetail, the same type as
         * canDirect's originInfo parameter.
         */
        fun directChatSuccess(bean: DirectChatBean, info: PersonalDetail)
        fun likeSuccess(bean: LikeUserBean)
        fun updateVersion(update: UpdateBean)
        fun userAskHelpSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun getUserList(info: PersonalDetail)
        fun userQuery(body: UserIdBody)
        fun canDirect(body: DirectChatBody, originInfo: PersonalDetail)
        fun likeUser(likeTo: UserIdBody)
        fun checkVersion(body: VersionBody)
        fun userAskHelp(body: UserIdBody)
    }
}
