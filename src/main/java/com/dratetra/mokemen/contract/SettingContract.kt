/*
 * Pairs presenter checkVersion, which takes a VersionBody, with view updateVersion, which receives
 * an UpdateBean; RangeContract and UserCardContract declare the same pair.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.body.VersionBody

interface SettingContract {
    interface View : BaseView {
        fun updateVersion(update: UpdateBean)
    }

    interface Presenter : BasePresenter<View> {
        fun checkVersion(body: VersionBody)
    }
}
