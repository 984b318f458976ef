/*
 * Shows the signed-in user's membership screen. On start it registers with EventBus, fetches the
 * user's details and fills in the avatar, name, expiry text and action button. Tapping the button
 * builds a VipPopView once and shows it. The pop view reports a trade number and a payment-success
 * callback, and that callback refetches the details to redraw the screen. WeChat pay result events
 * then go back to the pop view along with the stored trade number, so the register in initView
 * must be paired with the unregister in onDestroy.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.StringUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.widget.VipPopView
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.event.WXPayResultEvent

import kotlinx.android.synthetic.main.activity_vip.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/vip")
class VipActivity : BaseActivity<BasePresenter<BaseView>>() {
    var personalDetail: PersonalDetail? = null
    var vipPopView: VipPopView? = null

    /**
     * Written by the pop view's setTradeNumber callback and read only in paySuccess. It stays 0 if
     * a pay result event arrives before any trade number has been reported.
     */
    var mTradeNumber: Int = 0
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getLayout(): Int {
        return R.layout.activity_vip
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        title = "我的会员"

        // The details arrive asynchronously. setPersonalData stores them in personalDetail, so
        // that field stays null until the first response.
        UserInfoManager.getInstance().requestUserInfo {
            setPersonalData(it)
        }
        //点击Vip弹窗
        tv_invite_get.setOnClickListener {
            showVip(0)
        }

    }

    private fun setPersonalData(personalDetail: PersonalDetail) {
        this.personalDetail = personalDetail
        Tools.loadCircleImgScale(
                context,
                personalDetail.baseInfo.icon,
                iv_header_vip
        )
        tv_name_vip.text = StringUtil.getEmptyString(personalDetail.baseInfo.nickName)

        // Any vipStatus other than 1 counts as not a member, so the button offers to open VIP;
        // only 1 shows the end date and renewal.
        if (this.personalDetail?.baseInfo == null || this.personalDetail!!.baseInfo.vipStatus != 1) {
            tv_time_vip.text = "暂未开通"
            tv_invite_get.text = "开通VIP会员"
        } else {
            tv_time_vip.text = this.personalDetail!!.baseInfo.vipEndTime + "到期"
            tv_invite_get.text = "立即续费"
        }
        tv_chat.text = String.format(getString(R.string.common_chat_every_day), if (this.personalDetail!!.baseInfo.gender==0) 5 else 5)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        // Maps the event to 1 for success and 2 for failure. Nothing happens if the pop view was
        // never created.
        vipPopView?.checkResult(if (event.success) 1 else 2,mTradeNumber)
    }


    private fun showVip(type: Int) {
        // The pop view is created once and reused, so the listener is attached only once across
        // repeated taps.
        if (vipPopView == null) {
            vipPopView = VipPopView(this)
            vipPopView!!.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun setTradeNumber(tradeNumber: Int) {
                    this@VipActivity.mTradeNumber = tradeNumber
                }

                override fun paySuccess() {
                    // Refetches rather than editing fields locally, so the vip status and end time
                    // shown come from the fresh response.
                    UserInfoManager.getInstance().requestUserInfo {
                        setPersonalData(it)
                    }
                }
            })
        }

        vipPopView!!.show(cl_vip_ac, type, "")
    }




    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView; without it EventBus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
