/*
 * Pairs two presenter requests with view callbacks: getPersonal delivers a PersonalInfo to
 * setPersonalInfo, and changeGroupManager is answered by changeGroupManagerSuccess.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.PersonalInfo
import com.dratetra.resourcelib.body.ChangeGroupManagerBody
import com.dratetra.resourcelib.body.PersonalInfoBody

interface PersonalHomePageContract {

    interface View : BaseView {
        fun setPersonalInfo(info: PersonalInfo)

        /**
         * Receives a ChangeGroupManagerBody, the same type the presenter request takes.
         */
        fun changeGroupManagerSuccess(result: ChangeGroupManagerBody)
    }

    interface Presenter : BasePresenter<View> {
        fun getPersonal(user: PersonalInfoBody)

        fun changeGroupManager(groupManagerBody: ChangeGroupManagerBody, type: Boolean)
    }
}
