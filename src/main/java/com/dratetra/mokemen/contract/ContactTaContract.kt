/*
 * Pairs a presenter call, userAskHelp with a UserIdBody, with the view callback
 * userAskHelpSuccess, which carries no result data.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.body.UserIdBody

interface ContactTaContract {

    interface View : BaseView {
        fun userAskHelpSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun userAskHelp(body: UserIdBody)
    }
}
