/*
 * Implements TestContract.Presenter on RxPresenter with a getData body that issues no request.
 */
package com.dratetra.mokemen.presenter

import com.dratetra.djylib.base.view.RxPresenter
import com.dratetra.mokemen.contract.TestContract

class TestPresenter : RxPresenter<TestContract.View>(), TestContract.Presenter {
    override fun getData() {
    }
}
