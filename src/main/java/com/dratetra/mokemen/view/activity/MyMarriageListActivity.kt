/*
 * Hosts a list of the user's own marriage posts in the fl container, with a create button that
 * opens the create-dynamic route only when the cached profile reports a vipStatus of 1 and
 * otherwise shows a VIP purchase popup. The popup is built once and reused, and it reports a trade
 * number back through a callback. When a WXPayResultEvent arrives over EventBus, that trade number
 * and the payment outcome are passed back to the same popup. Registration happens in initView and
 * is undone in onDestroy, so events reach this activity only while it is alive.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.base.view.FragmentExChangeManager
import com.dratetra.mokemen.R
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.view.fragment.MyMarriageListFragment
import com.dratetra.mokemen.widget.VipPopView
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.event.WXPayResultEvent

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc: 我的征婚
 *
 */
@Route(path = "/app/myMarriageList")
class MyMarriageListActivity : BaseActivity<BasePresenter<BaseView>>() {

    override fun getLayout(): Int = R.layout.activity_dynamic_list

    override fun getPresenter(): BasePresenter<BaseView>? = null

    override fun isWhiteTheme(): Boolean = true

    /**
     * Filled from the intent extra of the same name by ARouter.inject in initView, keeping 0 when
     * the extra is absent.
     */
    @JvmField
    @Autowired(name = "groupId")
    var groupId = 0

    var vipPopView: VipPopView? = null
    /**
     * Set by the popup's setTradeNumber callback and later sent with checkResult, so it only holds
     * a real value once the popup has reported one.
     */
    var mTradeNumber = 0

    lateinit var personalDetail: PersonalDetail

    override fun initView(savedInstanceState: Bundle?) {
        // Registered before anything else so a pay result is not missed; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        ARouter.getInstance().inject(this)

        title = "我的征婚"
        headLayout.setBackClick(R.drawable.common_back_black, View.OnClickListener { finish() })
        findViewById<ImageView>(R.id.iv_create).setOnClickListener { view ->
            val info: PersonalDetail? = UserInfoManager.getInstance().personalInfo
            // The profile is read from UserInfoManager on every tap, so a refresh after payment is
            // picked up on the next click.
            if (info != null) personalDetail = info

            // Checking info first stops the lateinit personalDetail from being read while
            // unassigned, which would throw; a null profile or null baseInfo falls through to
            // showVip(4).
            if (info != null && personalDetail.baseInfo != null) {
                val baseInfo = personalDetail.baseInfo
                if (baseInfo.vipStatus == 1) {
                    ARouter.getInstance().build("/app/createDynamic").navigation()
                    return@setOnClickListener
                }
            }
            showVip(4)
        }
        // The fragment and the popup both use fl, the fragment as its container and the popup as
        // its anchor.
        FragmentExChangeManager.addFragment(R.id.fl, supportFragmentManager, MyMarriageListFragment())
    }

    private fun showVip(index: Int) {
        // Lazy creation means the listener is attached once; later calls only show the existing
        // popup again.
        if (vipPopView == null) {
            vipPopView = VipPopView(this)
            vipPopView!!.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun paySuccess() {
                    // After a successful payment the user info is requested again with a null
                    // argument.
                    UserInfoManager.getInstance().requestUserInfo(null)
                }

                override fun setTradeNumber(tradenumber: Int) {
                    mTradeNumber = tradenumber
                }
            })
        }
        vipPopView!!.show(findViewById<FrameLayout>(R.id.fl), index, "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        // Runs on the main thread; success maps to 1 and anything else to 2, and nothing happens
        // if the popup was never created.
        vipPopView?.checkResult(if (event.success) 1 else 2, mTradeNumber)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
