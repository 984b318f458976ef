/*
 * Fetches a marriage list for a user and hands the MarriageBean result to the view. The subscriber
 * gets only the presenter argument, unlike the calls elsewhere that also pass false.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.MarriageContract
import com.dratetra.resourcelib.bean.MarriageBean
import com.dratetra.resourcelib.body.UserIdBody

class MarriagePresenter : RxPresenter<MarriageContract.View>(), MarriageContract.Presenter {
    override fun getMarriageList(body: UserIdBody) {
        builder(getApi().getMarriageList(RequestUtil.getBody(body)), object : BaseSubscriber<MarriageBean>(this) {
            // t is nullable here, so a null result reaches setMarriage unchanged.
            override fun onNext(t: MarriageBean?) {
                mView.setMarriage(t)
            }
        })
    }

}
