/*
 * Shows the signed-in user's own profile page. getUserInfo asks the presenter for the user's
 * details on every resume and on avatar or profile refresh events. The presenter returns them
 * through setPersonalInfo, which caches them and fills the avatar, VIP badge, like counter,
 * nickname and avatar review label. Taps on rows open other screens by route path. EventBus
 * delivery is live only from initView until onDestroy, and WeChat pay results are passed to the
 * VIP popup along with the trade number that popup reported earlier.
 */
package com.dratetra.mokemen.view.fragment

import android.app.Activity
import android.util.Base64
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.gavin.com.smartpopupwindow.SmartPopupWindow
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.util.SetTextUtil
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.MainActivity
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.MyContract
import com.dratetra.mokemen.presenter.MyPresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.widget.VipPopView
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.ShareBean
import com.dratetra.resourcelib.body.PersonalInfoBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RefreshPersonalEvent
import com.dratetra.resourcelib.event.UpdateAvatarEvent
import com.dratetra.resourcelib.event.WXPayResultEvent
import com.umeng.socialize.UMShareAPI

import kotlinx.android.synthetic.main.fragment_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment<MyContract.Presenter>(), MyContract.View, View.OnClickListener {
    var verifyPopupWindow: SmartPopupWindow? = null


    override fun getPresenter(): MyPresenter {
        return MyPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        cl_match_maker.setOnClickListener(this)
        iv_mine_avatar.setOnClickListener(this)
        cl_item_setting.setOnClickListener(this)
        cl_header_info.setOnClickListener(this)
        cl_item_recommend.setOnClickListener(this)
        cl_personal_info.setOnClickListener(this)
        cl_mate_info.setOnClickListener(this)
        cl_album.setOnClickListener(this)
        cl_verify_center.setOnClickListener(this)
        cl_like_me.setOnClickListener(this)
        cl_vip.setOnClickListener(this)
        cl_marriage.setOnClickListener(this)

        // Share info is requested once per view setup, using the current user's id from F. The
        // reply arrives in setShareInfo and is kept in mShare.
        val body = UserIdBody()
        body.reqType = 1
        body.userID = F.getInstance().userId
        presenter.getShareInfo(body)
    }

    /**
     * Refreshing on every resume picks up edits made on the screens that onClick opens.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    /**
     * Both subscribers only start a new fetch. The views change later, in setPersonalInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        getUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshPersonalEvent?) {
        getUserInfo()

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        // A success event is passed as 1 and a failure as 2, with the trade number stored by the
        // popup's setTradeNumber callback. With no popup created yet, the event is ignored.
        if (vipPopView != null) {
            vipPopView?.checkResult(if (event.success) 1 else 2, mTradeNumber)
        }
    }

    override fun setPersonalInfo(info: PersonalDetail?) {
        if (info != null) {
            // A null reply changes nothing on screen and keeps the previous mInfo.
            UserInfoManager.getInstance().savePersonalInfo(info)
            // The avatar is loaded only when base info is present.
            if (info.baseInfo != null) {
                Tools.loadCircleImgScale(context, info.baseInfo.icon, iv_mine_avatar)
            }
            mInfo = info
            StorageUtil.getInt("love", 0)
            // VIP users get the black badge and no like counter. A non-VIP with missing base info
            // or likedCount 0 or less gets the counter hidden, but the badge image is left as it
            // was. Otherwise the gray badge and counter show. For example, vipStatus 0, likedCount
            // 3 and gender 1 shows the 小姐姐 text with 3.
            if (info.baseInfo != null && info.baseInfo.vipStatus == 1) {
                iv_vip.setImageResource(R.drawable.common_vip_black)
                tv_love_count.visibility = View.GONE
                iv_love_red_point.visibility = View.GONE
            } else if (info.baseInfo == null || info.baseInfo.likedCount <= 0) {
                tv_love_count.visibility = View.GONE
                iv_love_red_point.visibility = View.GONE
            } else {
                iv_vip.setImageResource(R.drawable.common_vip_gray)
                tv_love_count.visibility = View.VISIBLE
                iv_love_red_point.visibility = View.VISIBLE
                // The text shows the opposite-gender phrasing chosen from the user's own gender
                // and the number of users who liked this one.
                if (info.baseInfo.gender == 1) {
                    tv_love_count.text = "${info.baseInfo.likedCount}个小姐姐喜欢了你哦"
                } else {
                    tv_love_count.text = "${info.baseInfo.likedCount}个小哥哥喜欢了你哦"
                }
            }
            // The nickname and review label are only updated when base info is present, so they
            // keep their old values otherwise.
            if (info.baseInfo == null) {
                return
            }
            // The nickname arrives Base64-encoded and is decoded into bytes and then into a String
            // before display.
            SetTextUtil.setText(tv_mine_name, String(Base64.decode(info.baseInfo.nickName.toByteArray(), Base64.DEFAULT)))
            tv_verify_text.text =
                    when (info.baseInfo.iconType) {
                        0 -> "头像审核中"
                        2 -> "头像审核失败"
                        else -> ""
                    }
        }
    }

    override fun setShareInfo(share: ShareBean?) {
        mShare = share
    }


    var mInfo: PersonalDetail? = null
    private fun getUserInfo() {
        val body = PersonalInfoBody()
        body.userID = F.getInstance().userId
        // Both ids are the current user, so the request fetches the user's own profile.
        body.queryUserID = F.getInstance().userId
        presenter.getPersonal(body)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_match_maker -> {
                ARouter.getInstance().build("/app/matchMaker").navigation()
            }
            R.id.cl_item_setting -> {
                //设置
                ARouter.getInstance().build("/app/setting").navigation()
            }
            // The header and the avatar share one target and pass isBack=true.
            R.id.cl_header_info, R.id.iv_mine_avatar -> {
                ARouter.getInstance().build("/app/editPersonalAvatar")
                        .withBoolean("isBack", true).navigation()
            }
            R.id.cl_item_recommend -> {
                ARouter.getInstance().build("/app/vipWithShare").navigation()
            }
            R.id.cl_personal_info -> {
                ARouter.getInstance().build("/app/editPersonalInfo").navigation()
            }
            // This uses the same route as cl_personal_info but adds type=2. The personal-info row
            // passes no type.
            R.id.cl_mate_info -> {
                ARouter.getInstance().build("/app/editPersonalInfo")
                        .withInt("type", 2).navigation()
            }
            R.id.cl_album -> {
                ARouter.getInstance().build("/app/album").navigation()
            }
            R.id.cl_verify_center -> {
                ARouter.getInstance().build("/app/verifyCenter").navigation()
            }
            R.id.cl_like_me -> {
                ARouter.getInstance().build("/app/followUserList").navigation()
            }
            R.id.cl_vip -> {
                ARouter.getInstance().build("/app/vip").navigation()
            }
            R.id.cl_marriage -> {
                ARouter.getInstance().build("/app/marriage").navigation()
            }

        }
    }

    var mShare: ShareBean? = null
    var vipPopView: VipPopView? = null;

    /**
     * The popup is built on the first call and reused afterwards, so its callbacks are registered
     * only once.
     */
    private fun showVip(index: Int) {
        if (vipPopView == null) {
            vipPopView = VipPopView(activity as Activity)
            vipPopView?.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun paySuccess() {
                    // After payment, UserInfoManager is asked to reload user info.
                    UserInfoManager.getInstance().requestUserInfo(null)
                }

                override fun setTradeNumber(tradeNumber: Int) {
                    // The stored number is what paySuccess later passes to checkResult.
                    mTradeNumber = tradeNumber
                }

            })
        }
        // The popup is anchored to the header. Its window is handed to the host activity, so the
        // host must be a MainActivity or the cast throws.
        vipPopView!!.show(cl_header_info, index, "")
        (activity as MainActivity).setSmartPopupWindow(vipPopView!!.popupWindow)
    }

    /**
     * This stays 0 until the popup reports a trade number.
     */
    var mTradeNumber: Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in initView and stops event delivery after
        // destruction.
        EventBus.getDefault().unregister(this)
        UMShareAPI.get(context).release()
    }
}
