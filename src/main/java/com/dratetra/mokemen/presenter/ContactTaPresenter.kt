/*
 * Turns a UserIdBody into a help request through getApi and reports success to the bound view.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.ContactTaContract
import com.dratetra.resourcelib.body.UserIdBody

class ContactTaPresenter : RxPresenter<ContactTaContract.View>(), ContactTaContract.Presenter {
    override fun userAskHelp(body: UserIdBody) {
        builder(getApi().userAskHelp(RequestUtil.getBody(body)), object : BaseSubscriber<Any>(this, false) {
            // The response payload is typed Any and ignored, so the view learns only that onNext
            // ran.
            override fun onNext(t: Any?) {
                mView.userAskHelpSuccess()
            }
        })
    }
}
