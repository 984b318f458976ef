/*
 * Sends edited group information to the server, and on success the view gets back the submitted
 * body and the caller's type value.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.UpdateHouseInfoContract
import com.dratetra.resourcelib.body.UpdateGroupInfoBody

class UpdateHouseInfoPresenter : RxPresenter<UpdateHouseInfoContract.View>(), UpdateHouseInfoContract.Presenter {
    override fun upDateGroupInfo(body: UpdateGroupInfoBody, type: Int) {
        // type is not sent with the request and only travels through the closure to updateSuccess.
        builder(getApi().updateGroupInfo(RequestUtil.getBody(body)), object : BaseSubscriber<Any>(this) {
            override fun onNext(t: Any?) {
                mView.updateSuccess(body, type)
            }
        })
    }
}
