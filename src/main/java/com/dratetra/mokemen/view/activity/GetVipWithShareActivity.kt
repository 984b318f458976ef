/*
 * Shows the user's invite code and opens a share board for an invite web link. initView fills in
 * the code from UserInfoManager's personal info and asks the presenter for share data with a
 * UserIdBody. The presenter answers through setShareInfo, which stores the result in mShare. A tap
 * on the share text calls share(), which reads mShare, so a tap before that answer arrives does
 * nothing. onDestroy releases the share API bound to this screen's context.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.MyContract
import com.dratetra.mokemen.presenter.MyPresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.ShareBean
import com.dratetra.resourcelib.body.UserIdBody
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

/**
 * 推广分享
 */
@Route(path = "/app/vipWithShare")
class GetVipWithShareActivity : BaseActivity<MyContract.Presenter>(), MyContract.View {
    /**
     * Null until setShareInfo runs; share() checks both this and its url before building anything.
     */
    var mShare: ShareBean? = null
    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(context).release()
    }

    override fun getLayout(): Int {
        return R.layout.activity_get_vip_with_share
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("推荐")
        // The header's right-side button routes to "/app/inviteList", the path InviteListActivity
        // registers.
        headLayout?.setRightClick("邀请列表") { ARouter.getInstance().build("/app/inviteList").navigation() }
        var info = UserInfoManager.getInstance().personalInfo
        findViewById<TextView>(R.id.tv_re_code).text = "您的邀请码：${info.baseInfo.recommendCode}"
        findViewById<TextView>(R.id.tv_share).setOnClickListener { share() }
        // The request carries reqType 1, the current userId from F and the same invite code shown
        // above.
        val body = UserIdBody()
        body.reqType = 1
        body.userID = F.getInstance().userId
        body.recommendCode = info.baseInfo.recommendCode
        presenter.getShareInfo(body)
    }

    private fun share() {
        mShare?.run {
            // A null or empty url skips the whole share board, so a response without a link leaves
            // the button inert.
            if (!TextUtils.isEmpty(mShare!!.url)) {
                val config = ShareBoardConfig()
                config.setTitleText(getString(R.string.common_share_to))
                config.setMenuItemBackgroundColor(resources.getColor(R.color.common_F2F2F2))
                config.menuItemBackgroundShape = ShareBoardConfig.BG_SHAPE_CIRCULAR
                config.setCancelButtonVisibility(false)
                config.setShareboardBackgroundColor(resources.getColor(R.color.white))
                val web = UMWeb(mShare!!.url)
                web.title = mShare!!.title//标题
                web.setThumb(UMImage(this@GetVipWithShareActivity.context, R.drawable.ic_launcher_share))  //缩略图
                web.description = mShare!!.context//描述
                // The board offers only WeChat, WeChat Moments, QQ and QZone; every listener
                // callback below is empty, so this screen reacts to no share result, cancel or
                // error.
                ShareAction(this@GetVipWithShareActivity)
                    .withMedia(web)
                    .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                    )
                    .setCallback(object : UMShareListener {
                        override fun onResult(p0: SHARE_MEDIA?) {
                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {
                        }

                        override fun onStart(p0: SHARE_MEDIA?) {
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                        }

                    })
                    .open(config)
            }
        }
    }

    override fun setPersonalInfo(info: PersonalDetail?) {
    }

    /**
     * Replaces any earlier share data; a null argument makes later share() calls do nothing.
     */
    override fun setShareInfo(mShare: ShareBean?) {
        this.mShare = mShare
    }


    override fun getPresenter(): MyContract.Presenter? {
        return MyPresenter()
    }
}
