/*
 * Makes two server calls for a member's page: one changes a group manager and the other loads
 * profile information. Each call builds its request from a body object through
 * RequestUtil.getBody. It then passes that request to builder with a BaseSubscriber, and onNext
 * calls back into mView.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.PersonalHomePageContract
import com.dratetra.resourcelib.bean.PersonalInfo
import com.dratetra.resourcelib.body.ChangeGroupManagerBody
import com.dratetra.resourcelib.body.PersonalInfoBody

class PersonalHomePagePresenter : RxPresenter<PersonalHomePageContract.View>(), PersonalHomePageContract.Presenter {
    override fun changeGroupManager(body: ChangeGroupManagerBody, manager: Boolean) {
        builder(getApi().changeGroupManager(RequestUtil.getBody(body)), object : BaseSubscriber<Any>(this, false) {
            // The server reply is ignored, and the view is handed the same body that was sent.
            override fun onNext(t: Any?) {
                mView.changeGroupManagerSuccess(body)
            }
        })
    }

    override fun getPersonal(body: PersonalInfoBody) {
        builder(getApi().getUserGroupInfo(RequestUtil.getBody(body)),
                object : BaseSubscriber<PersonalInfo>(this) {
                    override fun onNext(personalInfo: PersonalInfo) {
                        mView.setPersonalInfo(personalInfo)
                    }
                })
    }
}
