/*
 * Pairs presenter realName with view realNameSuccess; the request type RealNameBody comes from
 * resourcelib's root package, not its body package like the other request types here.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.RealNameBody
import com.dratetra.resourcelib.bean.RealNameBean

interface RealNameContract {

    interface View : BaseView {
        fun realNameSuccess(result: RealNameBean)
    }

    interface Presenter : BasePresenter<View> {
        fun realName(body: RealNameBody)
    }
}
