/*
 * Asks the server whether a newer app version exists by sending a VersionBody through
 * RequestUtil.getBody and builder, then gives the resulting UpdateBean to the view. RangePresenter
 * and UserCardPresenter make the same call.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.BaseSubscriber
import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.mokemen.contract.SettingContract
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.body.VersionBody

class SettingPresenter : RxPresenter<SettingContract.View>(), SettingContract.Presenter {
    override fun checkVersion(body: VersionBody) {
        builder(getApi().versionCheck(RequestUtil.getBody(body)), object : BaseSubscriber<UpdateBean>(this, false) {
            override fun onNext(updateBean: UpdateBean) {
                mView.updateVersion(updateBean)
            }
        })
    }
}
