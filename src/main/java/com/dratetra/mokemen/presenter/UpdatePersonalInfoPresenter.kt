/*
 * Posts an edited PersonalDetail to the user base-info endpoint. Once the call emits, it returns
 * that same object and the type argument to the view.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.UpdatePersonalInfoContract
import com.dratetra.resourcelib.bean.PersonalDetail

class UpdatePersonalInfoPresenter : RxPresenter<UpdatePersonalInfoContract.View>(), UpdatePersonalInfoContract.Presenter {
    override fun updateInfo(info: PersonalDetail, type: Int) {
        builder(getApi().updateUserBaseInfo(RequestUtil.getBody(info)), object : BaseSubscriber<Any>(this) {
            // The reply fo is ignored, and the view is given the local info rather than server
            // data.
            override fun onNext(fo: Any?) {
                mView.updateSuccess(info, type)
            }
        })
    }
}
