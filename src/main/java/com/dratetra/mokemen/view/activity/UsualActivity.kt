/*
 * Utility screen that shows the total cache size on open and offers two actions: clearing the
 * cache, and deleting files under "/djy". Cache clearing runs on the IO dispatcher, then updates
 * the label and shows a toast on the main thread. File deletion and its toast both run inside a
 * main-dispatcher coroutine.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.ClearCacheUtil
import com.dratetra.djylib.util.FileUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import kotlinx.android.synthetic.main.activity_usual.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/app/usual")
class UsualActivity : BaseActivity<BasePresenter<BaseView>>(), View.OnClickListener {
    override fun getLayout(): Int = R.layout.activity_usual

    override fun initView(savedInstanceState: Bundle?) {
        title = getString(R.string.common_usual_use)
        cl_delete_catch.setOnClickListener(this)
        tv_delete_file.setOnClickListener(this)
        // The label is filled once at startup; only a successful clear changes it afterwards.
        tv_delete_catch.text = ClearCacheUtil.getTotalCacheSize(context)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_delete_catch -> {
                // Compares the displayed label text, so nothing is cleared only when the label
                // reads exactly "0KB".
                if (tv_delete_catch.text.toString().trim() == "0KB") {
                    return
                }
                // Runs on the main dispatcher; the clearing work itself is moved to the IO dispatcher.
                // GlobalScope is not cancelled with the activity.
                GlobalScope.launch(Dispatchers.Main) {
                    // The label reset and toast happen only when `clearAllCache` returns true;
                    // false leaves the old size shown and no message.
                    if (withContext(Dispatchers.IO) { ClearCacheUtil.clearAllCache(context) }) {
                        tv_delete_catch.text = getString(R.string.common_zero_kb)
                        ToastUtil.showToast(getString(R.string.common_delete_catch_success))
                    }

                }
            }
            R.id.tv_delete_file -> {
                // `deleteFiles` runs on the main dispatcher, and the success toast is shown
                // whatever it does.
                GlobalScope.launch(Dispatchers.Main) {
                    FileUtil.deleteFiles("/djy")
                    ToastUtil.showToast(getString(R.string.common_delete_file_success))
                }
            }
        }
    }

    /**
     * The screen has no presenter, so `BaseActivity` receives null.
     */
    override fun getPresenter(): BasePresenter<BaseView>? = null


}
