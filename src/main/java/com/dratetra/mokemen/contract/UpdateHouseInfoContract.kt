/*
 * Pairs presenter upDateGroupInfo with view updateSuccess; both take an UpdateGroupInfoBody and an
 * Int type, so the callback carries the request's shape back.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.body.UpdateGroupInfoBody

interface UpdateHouseInfoContract {
    interface View : BaseView {
        fun updateSuccess(bean: UpdateGroupInfoBody, type: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun upDateGroupInfo(bean: UpdateGroupInfoBody, type: Int)
    }
}
