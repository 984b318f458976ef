/*
 * Shows the user's status for three verification items (portrait, real name and a three-photo
 * album) and links each unfinished item to its action. initView registers with EventBus and
 * fetches the profile through UserInfoManager. The callback stores the profile in personalDetail,
 * and updateShow redraws every row from it. Tapping portrait verification fetches a token from the
 * server and passes it to CloudRealIdentityTrigger. On a pass, realIconType = 1 goes to the
 * presenter, and updateSuccess, the contract's callback for a finished update, marks the row
 * verified. RealNameEvent and RefreshAvatarEvent arrive on the main thread: the first refreshes
 * the real-name row, the second refetches the profile and redraws the album row.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.security.cloud.CloudRealIdentityTrigger
import com.alibaba.security.realidentity.ALRealIdentityCallback
import com.alibaba.security.realidentity.ALRealIdentityResult
import com.dratetra.djylib.F
import com.dratetra.djylib.base.Function1
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.http.RetrofitHelper
import com.dratetra.djylib.util.HttpUtil
import com.dratetra.djylib.util.ImageUtil
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.EditInformationContract
import com.dratetra.mokemen.presenter.EditInformationPresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.RealPicBean
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RealNameEvent
import com.dratetra.resourcelib.event.RefreshAvatarEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter path other screens use to open this activity, e.g.
 * build("/app/verifyCenter").navigation().
 */
@Route(path = "/app/verifyCenter")
class VerifyCenterActivity : BaseActivity<EditInformationContract.Presenter>(), EditInformationContract.View {
    override fun getLayout() = R.layout.activity_verify_center

    override fun getPresenter(): EditInformationContract.Presenter = EditInformationPresenter()

    /**
     * Latest profile from UserInfoManager, null until the first callback. refreshAvatar()
     * dereferences it and its baseInfo with !!, so both must be non-null before that call.
     */
    var personalDetail: PersonalDetail? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Pairs with the unregister in onDestroy. Registration is what lets refresh and
        // refreshAvatar(event) receive events.
        EventBus.getDefault().register(this)
        setTitle("认证中心")
        // The callback may deliver null. updateShow then fills in only the titles and counts, all
        // with count 1.
        UserInfoManager.getInstance().requestUserInfo(object : Function1<PersonalDetail> {
            override fun call(baseDetail: PersonalDetail?) {
                personalDetail = baseDetail
                updateShow()
            }

        })
    }

    private fun updateShow() {
        // The bonus count is 3 when gender is 2 and 1 otherwise or when there is no profile. For
        // example, gender 1 gives "直聊次数+1". The same count appears on all three rows.
        val count = if (personalDetail != null && personalDetail!!.baseInfo != null) {
            if (personalDetail!!.baseInfo.gender == 2) {
                3
            } else {
                1
            }
        } else {
            1
        }
        // The three rows reuse the same child ids, so each lookup first finds the row container,
        // then the shared child inside it.
        findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_title).text = "真人头像认证"
        findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_content).text = "直聊次数+$count"

        findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_title).text = "实名认证"
        findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_content).text = "直聊次数+$count"
        findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).text = "去认证"

        findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_title).text = "上传3张照片"
        findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_content).text = "直聊次数+$count"

        // Placeholder text. When baseInfo exists, refreshAvatar below replaces it with 去完成 or 已完成,
        // so it stays only when the profile or baseInfo is null.
        findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).text = "未完成"
        // Only the album row's v_bott_line divider is hidden; the other rows keep theirs.
        findViewById<View>(R.id.layout_album).findViewById<View>(R.id.v_bott_line).visibility = View.GONE
        if (personalDetail != null && personalDetail!!.baseInfo != null) {
            // Any realIconType other than 1 shows an enabled, selected 去认证 button that starts
            // portrait verification.
            if (personalDetail!!.baseInfo.realIconType != 1) {
                findViewById<View>(R.id.layout_real_header).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_face_unselect))
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).text = "去认证"
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).isSelected = true
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).isEnabled = true
                // Each updateShow call replaces the earlier listener, since a view holds a single
                // click listener.
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).setOnClickListener {
                    // The empty-token branch, the SDK callback and the catch block each call
                    // hideProgress to close this progress display.
                    showProgress()
                    val body = UserIdBody()
                    body.userID = F.getInstance().userId
                    // Reads the icon from the profile held at click time and sends it as a full
                    // path from ImageUtil.getFullPath.
                    body.icon = ImageUtil.getFullPath(personalDetail!!.baseInfo!!.icon)
                    HttpUtil.request(RetrofitHelper.getInstance().djyApi.realPicToke(RequestUtil.getBody(body)), object : Function1<RealPicBean> {
                        override fun call(realPicBean: RealPicBean?) {
                            // A null or empty verifyToken only hides progress; no message is
                            // shown.
                            if (!TextUtils.isEmpty(realPicBean!!.verifyToken)) {
                                try {
                                    // If the SDK reports a null result, apply is skipped and only
                                    // hideProgress runs.
                                    CloudRealIdentityTrigger.startVerifyByNative(this@VerifyCenterActivity, realPicBean.verifyToken, ALRealIdentityCallback { result, reason ->
                                        hideProgress()
                                        result?.apply {
                                            when (this) {
                                                ALRealIdentityResult.AUDIT_PASS -> {
                                                    // This local variable shadows the field. Only the
                                                    // request body is built here; the screen's
                                                    // personalDetail is left unchanged.
                                                    val personalDetail = PersonalDetail()
                                                    val baseInfo = PersonalDetail.BaseInfoBean()
                                                    personalDetail.userId = F.getInstance().userId
                                                    baseInfo.realIconType = 1
                                                    personalDetail.baseInfo = baseInfo
                                                    // The update carries only userId and realIconType =
                                                    // 1, with the other baseInfo fields left at their
                                                    // defaults.
                                                    presenter.updateInfo(personalDetail)
                                                }
                                                ALRealIdentityResult.AUDIT_FAIL -> {
                                                    ToastUtil.showToast("认证失败")
                                                }
                                                // AUDIT_NOT shows the same failure toast as
                                                // AUDIT_FAIL. Any other result falls to the empty
                                                // else branch and shows nothing.
                                                ALRealIdentityResult.AUDIT_NOT -> {
                                                    ToastUtil.showToast("认证失败")
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    })
                                } catch (e: Exception) {
                                    // Catches exceptions thrown synchronously by
                                    // startVerifyByNative and shows their message.
                                    hideProgress()
                                    ToastUtil.showToast(e.message)
                                }
                            } else {
                                hideProgress()
                            }
                        }

                    })
                }
            } else {
                // Already verified: the button is disabled, so the verification click path cannot
                // run.
                findViewById<View>(R.id.layout_real_header).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_face_vertify))
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).text = "已认证"
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).isSelected = false
                findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).isEnabled = false
            }
            // idCardCert follows the same pattern. The 去认证 button opens /app/realName, and
            // refresh(RealNameEvent) is what later marks this row verified.
            if (personalDetail!!.baseInfo.idCardCert != 1) {
                findViewById<View>(R.id.layout_real_name).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_name_unselect))
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).text = "去认证"
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).isSelected = true
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).isEnabled = true
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).setOnClickListener {
                    ARouter.getInstance().build("/app/realName").navigation()
                }
            } else {
                findViewById<View>(R.id.layout_real_name).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_name_vertify))
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).text = "已认证"
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).isSelected = false
                findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).isEnabled = false
            }

            // This is called only inside the non-null baseInfo branch, which meets refreshAvatar's
            // !! precondition.
            refreshAvatar()
        }
    }

    private fun refreshAvatar() {
        // The album counts as done with at least 3 pictures. For example, 2 pictures give 去完成 and
        // 3 give 已完成; a null list counts as not done.
        if (personalDetail!!.baseInfo.pictures != null && personalDetail!!.baseInfo.pictures.size >= 3) {
            findViewById<View>(R.id.layout_album).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_album_big))
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).text = "已完成"
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).isSelected = false
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).isEnabled = false
        } else {

            findViewById<View>(R.id.layout_album).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_album_unselect))
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).text = "去完成"
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).isSelected = true
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).isEnabled = true
            findViewById<View>(R.id.layout_album).findViewById<TextView>(R.id.tv_certify_do).setOnClickListener {
                // Opens the album screen. The RefreshAvatarEvent handler below redraws this row
                // from a fresh profile.
                ARouter.getInstance().build("/app/album").navigation()
            }
        }
    }

    /**
     * Updates only the portrait row on screen.
     */
    override fun updateSuccess() {
        findViewById<View>(R.id.layout_real_header).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_face_vertify))
        ToastUtil.showToast("认证成功")
        findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).text = "已认证"
        findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).isSelected = false
        findViewById<View>(R.id.layout_real_header).findViewById<TextView>(R.id.tv_certify_do).isEnabled = false
        // No callback is passed, so the profile is refetched but this screen's personalDetail
        // keeps its older value.
        UserInfoManager.getInstance().requestUserInfo(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery to this destroyed activity; it pairs with the registration in
        // initView.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RealNameEvent?) {
        // Marks the real-name row verified without reading the event, so a null event has the same
        // effect.
        findViewById<View>(R.id.layout_real_name).findViewById<ImageView>(R.id.iv_certify).setImageDrawable(resources.getDrawable(R.drawable.common_name_vertify))
        findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).text = "已认证"
        findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).isSelected = false
        findViewById<View>(R.id.layout_real_name).findViewById<TextView>(R.id.tv_certify_do).isEnabled = false
        // The shared profile is refreshed with no callback, so personalDetail on this screen stays
        // as it was.
        UserInfoManager.getInstance().requestUserInfo(null)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAvatar(event: RefreshAvatarEvent?) {
        // Refetches the profile and stores it in the field, but redraws only the album row; the
        // portrait and real-name rows keep their last drawing.
        UserInfoManager.getInstance().requestUserInfo(object : Function1<PersonalDetail> {
            override fun call(baseDetail: PersonalDetail?) {
                personalDetail = baseDetail
                refreshAvatar()
            }
        })
    }
}
