/*
 * Pairs presenter updateInfo with view updateSuccess; each takes a PersonalDetail plus an Int
 * type, so the callback repeats the request's shape.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.PersonalDetail

interface UpdatePersonalInfoContract {

    interface View : BaseView {
        fun updateSuccess(info: PersonalDetail, type: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun updateInfo(info: PersonalDetail, type: Int)
    }
}
