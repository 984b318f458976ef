/*
 * Pairs presenter getMarriageList, which takes a UserIdBody, with view setMarriage, which receives
 * a MarriageBean.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.MarriageBean
import com.dratetra.resourcelib.body.UserIdBody

interface MarriageContract {

    interface View : BaseView {
        /**
         * The bean is nullable, so implementations must handle a null result.
         */
        fun setMarriage(bean: MarriageBean?)
    }

    interface Presenter : BasePresenter<View> {
        fun getMarriageList(body: UserIdBody)
    }
}
