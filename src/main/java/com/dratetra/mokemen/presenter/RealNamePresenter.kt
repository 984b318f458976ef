/*
 * Submits real-name details from a RealNameBody and, when the call emits, passes the returned
 * RealNameBean to the view's realNameSuccess.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.RealNameContract
import com.dratetra.resourcelib.RealNameBody
import com.dratetra.resourcelib.bean.RealNameBean

class RealNamePresenter : RxPresenter<RealNameContract.View>(), RealNameContract.Presenter {
    override fun realName(body: RealNameBody) {
        builder(getApi().realName(RequestUtil.getBody(body)), object : BaseSubscriber<RealNameBean>(this) {
            // Only onNext is overridden, and everything else about the call is inherited from
            // BaseSubscriber.
            override fun onNext(t: RealNameBean) {
                mView.realNameSuccess(t)
            }
        })
    }
}
