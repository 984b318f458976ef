/*
 * Pairs presenter getData with view setData; neither method takes parameters or returns data.
 */
package com.dratetra.mokemen.contract

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView

interface TestContract {
    interface View : BaseView {
        fun setData()

    }

    interface Presenter : BasePresenter<View> {
        fun getData()
    }
}
