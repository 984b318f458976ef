/*
 * Screen registered with the router under the path below. It inflates activity_test and creates
 * its own TestPresenter. In initView it asks the presenter for data, then shows a value computed
 * off the main thread.
 */
package com.dratetra.mokemen

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.contract.TestContract
import com.dratetra.mokemen.presenter.TestPresenter

import kotlinx.android.synthetic.main.activity_test.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/app/testActivity")
class TestActivity : BaseActivity<TestContract.Presenter>(), TestContract.View {

    override fun getPresenter(): TestPresenter {
        return TestPresenter()
    }

    override fun getStatusBarColor(): Int {
        return context.resources.getColor(R.color.white)
    }

    override fun getLayout(): Int {
        return R.layout.activity_test
    }

    override fun setData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        presenter.getData()
        GlobalScope.launch (Dispatchers.Main) {
            // withContext suspends the Main coroutine while this block runs on the IO dispatcher;
            // after the 3000 ms delay the block's last value, 6, becomes result.
            val result = withContext(Dispatchers.IO) {
                delay(3000)
                6
            }
            // Execution is back on Main here, so tv_test can be updated; it shows "6".
            tv_test.text = result.toString()
        }
    }
}
