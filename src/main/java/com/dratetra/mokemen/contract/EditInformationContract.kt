/*
 * Pairs presenter updateInfo, which takes a PersonalDetail, with view updateSuccess, which reports
 * completion without returning any data.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.PersonalDetail

interface EditInformationContract {

    interface View : BaseView {
        fun updateSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun updateInfo(info: PersonalDetail)
    }
}
