/*
 * A screen that hosts DynamicListFragment for the signed-in user, scoped by an injected groupId.
 * initView injects the extra, sets the title, and wires the back button and a create button that
 * opens another route. It then passes groupId, type 1 and the current user id to the fragment as
 * arguments. No presenter is used.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.base.view.FragmentExChangeManager
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.DynamicListFragment

import kotlin.jvm.JvmField

/*
我的缘分
 */
@Route(path = "/app/dynamic")
class DynamicListActivity : BaseActivity<BasePresenter<BaseView>>() {
    @Autowired(name = "groupId")
    @JvmField
    var groupId: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Must come before groupId is put into the bundle below, or the fragment would receive 0.
        ARouter.getInstance().inject(this)
       setTitle("我的缘分")
        headLayout.setBackClick(R.drawable.common_back_black, View.OnClickListener {
            finish()
        })
        findViewById<ImageView>(R.id.iv_create).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Navigates with no extras, so the create screen is not given this screen's
                // groupId.
                ARouter.getInstance().build("/app/createDynamicNew").navigation()
            }

        })
        val manager: DynamicListFragment = DynamicListFragment()
        val bundle: Bundle = Bundle()
        bundle.putInt("groupId", groupId)
        bundle.putInt("type",1)
        // The user id comes from the signed-in user, not from a route extra, so this screen always
        // lists the current user's own items.
        bundle.putInt("userId", F.getInstance().userId)
        manager.arguments = bundle
        // Adds rather than replaces the fragment, so it runs only when there is no saved state.
        if (savedInstanceState == null) {
            FragmentExChangeManager.addFragment(R.id.fl_container, supportFragmentManager, manager)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_dynamic_list
    }

    override fun isWhiteTheme(): Boolean {
        return true
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
