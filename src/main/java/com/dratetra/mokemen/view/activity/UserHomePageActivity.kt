/*
 * Shows another user's profile: a square photo banner, badges, and tag lists built from the
 * profile, plus buttons to like, direct-chat, complain or reach a matchmaker. Profile data comes
 * either as a JSON string in the launch extras or, if that is absent, from the presenter, which
 * calls setPersonalInfo. Both paths end in setData. Like and chat replies come back through
 * likeSuccess and directChatSuccess, which open a chat session or a match popup, or show the VIP
 * popup when today's quota is spent. The VIP popup stores an order number, and paySuccess later
 * passes it back with the payment result delivered over EventBus.
 */
package com.dratetra.mokemen.view.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Explode
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gavin.com.smartpopupwindow.SmartPopupWindow
import com.google.gson.Gson
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.statusbar.StatusBarAndTitleUtil
import com.dratetra.djylib.util.DensityUtil
import com.dratetra.djylib.util.ScreenUtils
import com.dratetra.djylib.util.StringUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.UserHomePageContract
import com.dratetra.mokemen.presenter.UserHomePagePresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.viewUtil.AnimationUtil
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil
import com.dratetra.mokemen.viewUtil.PopupCallBack
import com.dratetra.mokemen.widget.VipPopView
import com.dratetra.resourcelib.bean.DirectChatBean
import com.dratetra.resourcelib.bean.LikeUserBean
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.body.DirectChatBody
import com.dratetra.resourcelib.body.PersonalInfoBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.WXPayResultEvent
import com.netease.nim.uikit.common.SessionHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_user_home_page.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/userHomePage")
class UserHomePageActivity : BaseActivity<UserHomePageContract.Presenter>(), UserHomePageContract.View, View.OnClickListener, OnBannerListener {
    /**
     * Supplies the presenter that runs the profile, like and direct-chat requests and reports back
     * through the View callbacks in this class.
     */
    override fun getPresenter(): UserHomePageContract.Presenter {
        return UserHomePagePresenter()
    }

    /**
     * Id of the profile to request when no info JSON is passed; stays 0 if the extra is missing.
     */
    @Autowired(name = "userId")
    @JvmField
    var userId: Int = 0

    /**
     * JSON of a PersonalDetail; when non-null it is parsed locally and no profile request is made.
     */
    @Autowired(name = "info")
    @JvmField
    var info: String? = null

    /**
     * Shows the like button (iv_delete); together with right it also decides whether the bottom
     * bar and the matchmaker button appear.
     */
    @Autowired(name = "left")
    @JvmField
    var left = true

    /**
     * Shows the direct-chat button (iv_talk).
     */
    @Autowired(name = "right")
    @JvmField
    var right = true

    /**
     * The mokeRed section is shown only when this is true and the profile has non-empty mokeRed
     * text.
     */
    @Autowired(name = "red")
    @JvmField
    var red = false

    /**
     * Null until the profile is parsed or returned by the presenter; the click handlers check it
     * before sending requests.
     */
    var personalDetail: PersonalDetail? = null

    var createPopupWindow: SmartPopupWindow? = null                     //配对成功弹窗

    var avatarPopupWindow: SmartPopupWindow? = null                     //头像审核未通过弹窗
    var verifyPopupWindow: SmartPopupWindow? = null
    var verifyLikePopupWindow: SmartPopupWindow? = null
    var vipPopView: VipPopView? = null                   //vip弹窗
    /**
     * Order number handed over by VipPopView through setTradeNumber and passed back to it with the
     * payment result; 0 until an order is made.
     */
    var mTradeNumber = 0                               //付费订单

    /**
     * Sets up the window transitions on Lollipop and later; earlier versions open and close
     * without animation.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 启动 Activity 允许过渡，这行代码最前面
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

            // Explode for the whole window and ChangeBounds for shared elements, each 300 ms, on
            // both enter and exit.
            val enter = Explode()
            enter.duration = 300

            window.enterTransition = enter
            val ts = ChangeBounds()
            ts.duration = 300
            window.sharedElementEnterTransition = ts


            val exit = Explode()
            exit.duration = 300
            window.exitTransition = exit

            val ts2 = ChangeBounds()
            ts2.duration = 300

            window.sharedElementExitTransition = ts2
            // Shared elements are drawn in the window overlay during the transition, so parent
            // views do not clip them.
            window.sharedElementsUseOverlay = true
        }
    }


    /**
     * Back runs the exit transition where supported; the event is not passed to super, so finish
     * or finishAfterTransition alone closes the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayout(): Int {
        return R.layout.activity_user_home_page
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered before anything else so paySuccess can receive payment events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        //去除状态栏高度
        StatusBarAndTitleUtil.removeStatusBarInActivity(
            this,
            banner_image
        )
        // Injection must come before the info check, since it is what fills info, userId, left,
        // right and red from the extras.
        ARouter.getInstance().inject(this)
        if (info != null) {
            // Parsed synchronously, so setData runs right away with no request.
            personalDetail = Gson().fromJson(info, PersonalDetail::class.java)
            setData()
        } else {
            // With no JSON the profile is requested by userId, and setData runs later from
            // setPersonalInfo.
            val body = PersonalInfoBody()
            body.userID = userId
            presenter.getPersonal(body)
        }

    }

    private fun setData() {
        // Width and height both equal the screen width, so the banner is square.
        val layoutParams = banner_image.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth(context)
        layoutParams.height = ScreenUtils.getScreenWidth(context)
        banner_image.layoutParams = layoutParams

        //设置指示器位置
        banner_image.setIndicatorGravity(6)
        //设置图片加载器
        banner_image.setImageLoader(object : ImageLoader() {
            // Each banner item's path is turned into a string and loaded as an image URL.
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                Tools.loadImg(context, path.toString(), imageView)
            }
        })
        banner_image.setOnBannerListener(this)
        // Avatar first, then the gallery pictures in order; without a profile the list stays
        // empty.
        val headList = ArrayList<String>()
        personalDetail?.baseInfo?.icon?.let { headList.add(it) }
        personalDetail?.baseInfo?.pictures?.forEach {
            headList.add(it.picUrl)
        }
        //设置图片集合
        banner_image!!.setImages(headList)
        //设置是否自动轮播
        banner_image!!.isAutoPlay(false)
        //开始轮播
        banner_image!!.start()

        // sbv is only ever made visible here, so when both buttons are off it keeps its visibility
        // from the layout.
        if (left || right) {
            sbv!!.visibility = View.VISIBLE
        }

        iv_delete!!.visibility = if (left) View.VISIBLE else View.GONE
        iv_talk!!.visibility = if (right) View.VISIBLE else View.GONE
        iv_make!!.visibility = if (left || right) View.VISIBLE else View.GONE

        // With no action buttons the content gets 20 dp of bottom padding instead.
        if (!left && !right) {
            cl_content!!.setPadding(
                0,
                0,
                0,
                DensityUtil.dip2px(
                    context,
                    20f
                )
            )
        }
        // Listeners are attached before the null check below, so the buttons work even without a
        // profile; each handler checks for a missing profile itself.
        iv_delete!!.setOnClickListener(this)
        iv_talk!!.setOnClickListener(this)
        iv_make!!.setOnClickListener(this)
        iv_more!!.setOnClickListener(this)
        cl_contact_maker!!.setOnClickListener(this)
        tv_contact_to!!.setOnClickListener(this)

        // Everything below needs the profile; without one, only the banner and buttons set up
        // above take effect.
        if (personalDetail == null) return

        val baseInfo = personalDetail?.baseInfo
        val detailInfo = personalDetail?.detailInfo
        val mateInfo = personalDetail?.mateInfo
        val qualityInfo = personalDetail?.qualityInfo

        // baseInfoList collects tags from both baseInfo and detailInfo before being shown in
        // tfl_base; selectInfoList holds the partner preferences from mateInfo.
        val baseInfoList = ArrayList<String>()
        val selectInfoList = ArrayList<String>()
        baseInfo?.let {
            // Gender 1 gets the blue shape and male icon; any other value gets the pink shape and
            // female icon.
            tv_age!!.background = context.resources.getDrawable(if (it.gender == 1) R.drawable.common_shape_radius_4dp_lanse else R.drawable.common_shape_radius_4dp_f885a0)
            iv_sex!!.setImageDrawable(context.resources.getDrawable(if (it.gender == 1) R.drawable.common_male_icon else R.drawable.common_female_icon))
            if (it.realIconType == 1) {
                tv_real_avatar!!.visibility = View.VISIBLE
            } else {
                tv_real_avatar!!.visibility = View.GONE
            }
            if (it.idCardCert == 1) {
                tv_real_name!!.visibility = View.VISIBLE
            } else {
                tv_real_name!!.visibility = View.GONE
            }
            if (it.vipStatus == 1) {
                iv_vip!!.visibility = View.VISIBLE
            } else {
                iv_vip!!.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.mokowID)) {
                // Set only when the ID is non-empty; otherwise the view keeps its text from the
                // layout.
                tv_id!!.text = "ID：${it.mokowID}"
            }
            tv_name!!.text = StringUtil.getEmptyString(it.nickName)
            tv_age!!.text = "${it.age}岁"
            tv_height!!.text = "${it.height}cm"
            tv_city!!.text = it.currentResidence.city
            tv_star!!.text = it.constellation
            tv_sign_content!!.text = StringUtil.getEmptyString(it.userSign)

            // A height or weight of 0 or less is treated as unset and adds no tag.
            if (it.height > 0) {
                baseInfoList.add("${it.height}cm")
            }
            if (it.weight > 0) {
                baseInfoList.add("${it.weight}kg")
            }
            // Coded fields are 1-based indexes into string arrays: education 3 picks e[2]. A code
            // of 0, or one larger than the array size, adds no tag.
            val e = resources.getStringArray(R.array.educational)
            if (it.education > 0 && it.education <= e.size) {
                baseInfoList.add(e[it.education - 1])
            }

            val b = resources.getStringArray(R.array.job)
            if (it.job > 0 && it.job <= b.size) {
                baseInfoList.add(b[it.job - 1])
            }

            val f = resources.getStringArray(R.array.marriage)
            if (it.emotionStatus > 0 && it.emotionStatus <= f.size) {
                baseInfoList.add(f[it.emotionStatus - 1])
            }

            // Residence and hometown tags are added whenever baseInfo exists, even if the city is
            // empty.
            baseInfoList.add("居住地：${it.currentResidence.city}")
            baseInfoList.add("家乡：${it.homeResidence.city}")
        }

        // These tags are appended after the baseInfo ones, so the order in tfl_base is basic
        // details first, then lifestyle and finances.
        detailInfo?.let {
            val c = resources.getStringArray(R.array.carHouse)
            if (it.houseCar > 0 && it.houseCar <= c.size) {
                baseInfoList.add(c[it.houseCar - 1])
            }


            val d = resources.getStringArray(R.array.smokeDrink)
            if (it.smokeDrink > 0 && it.smokeDrink <= d.size) {
                baseInfoList.add(d[it.smokeDrink - 1])
            }

            val g = resources.getStringArray(R.array.income)
            if (it.income > 0 && it.income <= g.size) {
                baseInfoList.add("收入：${g[it.income - 1]}")
            }
            val h = resources.getStringArray(R.array.money)
            if (it.deposit > 0 && it.deposit <= h.size) {
                baseInfoList.add("存款：${h[it.deposit - 1]}")
            }
            val i = resources.getStringArray(R.array.loves)
            if (it.numberOfLove > 0 && it.numberOfLove <= i.size) {
                baseInfoList.add("恋爱次数：${i[it.numberOfLove - 1]}")
            }
            val j = resources.getStringArray(R.array.canTouch)
            if (it.intimacy > 0 && it.intimacy <= j.size) {
                baseInfoList.add("接受亲密行为：${j[it.intimacy - 1]}")
            }
            // Codes above 100 index the girl-type array by the remainder. For example, 103 becomes
            // index 2 of loveTypeGirl, and 1..100 index loveTypeBoy directly. As with the fields
            // above, a code outside the array is skipped.
            if (it.favoriteType > 100) {
                val k = resources.getStringArray(R.array.loveTypeGirl)
                val index = it.favoriteType % 100 - 1
                if (index >= 0 && index < k.size) {
                    baseInfoList.add("喜欢的类型：${k[index]}")
                }
            } else if (it.favoriteType > 0) {
                val k = resources.getStringArray(R.array.loveTypeBoy)
                if (it.favoriteType <= k.size) {
                    baseInfoList.add("喜欢的类型：${k[it.favoriteType - 1]}")
                }
            }

            // disposition is split on commas with no trimming: "a,b" gives two tags, and "a, b"
            // gives "a" and " b". If it is empty, no adapter is set.
            if (!TextUtils.isEmpty(it.disposition)) {
                val tagList = it.disposition.split(",").toList()
                tfl_character!!.adapter = object : TagAdapter<String>(tagList) {
                    override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                        val tv = TextView(context)
                        tv.setPadding(20, 10, 20, 10)
                        tv.textSize = 16f
                        tv.background = resources.getDrawable(R.drawable.common_shape_radius_20dp_f5f5f5)
                        tv.setTextColor(resources.getColor(R.color.color_333333))
                        tv.text = t
                        return tv
                    }
                }
            }

            // hobby uses the same comma split and tag style as disposition.
            if (!TextUtils.isEmpty(it.hobby)) {
                val tagList = it.hobby.split(",").toList()
                tfl_interest!!.adapter = object : TagAdapter<String>(tagList) {
                    override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                        val tv = TextView(context)
                        tv.setPadding(20, 10, 20, 10)
                        tv.textSize = 16f
                        tv.background = resources.getDrawable(R.drawable.common_shape_radius_20dp_f5f5f5)
                        tv.setTextColor(resources.getColor(R.color.color_333333))
                        tv.text = t
                        return tv
                    }
                }
            }

        }

        // Set even when the list is empty, which leaves the flow layout with no tags.
        tfl_base!!.adapter = object : TagAdapter<String>(baseInfoList) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                val tv = TextView(context)
                tv.setPadding(20, 10, 20, 10)
                tv.textSize = 16f
                tv.background = resources.getDrawable(R.drawable.common_shape_radius_20dp_f5f5f5)
                tv.setTextColor(resources.getColor(R.color.color_333333))
                tv.text = t
                return tv
            }
        }

        // Ranges are shown as "lowest - highest", for example an age range 25 to 30 becomes "年龄：25
        // - 30".
        mateInfo?.let {
            selectInfoList.add("所在地：${it.location.city}")
            selectInfoList.add("年龄：${it.ageRange.lowest} - ${it.ageRange.highest}")
            selectInfoList.add("身高：${it.heightRange.lowest} - ${it.heightRange.highest}")
            val l = resources.getStringArray(R.array.incomeIf)
            if (it.incomeRange > 0 && it.incomeRange <= l.size) {
                selectInfoList.add("收入：${l[it.incomeRange - 1]}")
            }
            val m = resources.getStringArray(R.array.educationalIf)
            if (it.educationRange > 0 && it.educationRange <= m.size) {
                selectInfoList.add("学历：${m[it.educationRange-1]}")
            }
        }
        tfl_select!!.adapter = object : TagAdapter<String>(selectInfoList) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                val tv = TextView(context)
                tv.setPadding(20, 10, 20, 10)
                tv.textSize = 16f
                tv.background = resources.getDrawable(R.drawable.common_shape_radius_20dp_f5f5f5)
                tv.setTextColor(resources.getColor(R.color.color_333333))
                tv.text = t
                return tv
            }
        }

        // All three conditions are needed: the profile has a quality block, its mokeRed text is
        // non-empty, and the caller passed red as true.
        if (qualityInfo != null && !TextUtils.isEmpty(qualityInfo.mokeRed) && red) {
            ll_red!!.visibility = View.VISIBLE
            tv_red!!.text = qualityInfo.mokeRed
            v_line_red!!.visibility = View.GONE
            iv_red!!.visibility = View.VISIBLE
        }
    }

    /**
     * Presenter callback; a null info still runs setData, which then sets up only the banner and
     * buttons.
     */
    override fun setPersonalInfo(info: PersonalDetail?) {
        personalDetail = info
        setData()
    }

    /**
     * The popup and its listener are created on the first call and reused afterwards. type is 1
     * when called from like and 3 from direct chat, and the profile must already be loaded for its
     * icon.
     */
    private fun showVip(type: Int) {
        if (vipPopView == null) {
            vipPopView = VipPopView(this)
            vipPopView!!.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun paySuccess() {

                    // After payment the current user's info is requested again, so later quota
                    // checks see the new vipStatus.
                    val instance = UserInfoManager.getInstance()
                    //更新个人信息
                    instance.requestUserInfo(null)
                }

                override fun setTradeNumber(tradeNumber: Int) {
                    mTradeNumber = tradeNumber
                }
            })
        }
        vipPopView!!.show(cl_user_home, type, personalDetail!!.baseInfo.icon)
    }

    /**
     * chatResult 2 means today's direct chats are used up; any other value opens the chat.
     */
    override fun directChatSuccess(bean: DirectChatBean, personalDetail: PersonalDetail) {
        if (bean.chatResult != 2) {
            //可以直聊，打开会话
            val service = NIMClient.getService(MsgService::class.java)
            // An empty P2P recent-contact entry is created for the other user's NetEase account
            // before the session opens.
            service.createEmptyRecentContact(
                personalDetail.baseInfo?.netEaseAccid,
                SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true
            )
            SessionHelper.startP2PSession(context, personalDetail.baseInfo?.netEaseAccid)
        } else {
            //直聊次数用完，提示vip
            val personalInfo = UserInfoManager.getInstance().personalInfo
            // VIP users who are out of chats only get a toast; others see the VIP popup.
            if (personalInfo.baseInfo.vipStatus == 1) {
                ToastUtil.showToast("今天的直聊次数已经用完哦")
            } else {
                showVip(3)
            }
        }
    }

    override fun likeSuccess(bean: LikeUserBean) {
        // likeResult 2 means likes are used up, with the same VIP check as direct chat; otherwise
        // isMatch chooses between the match popup and a toast.
        if (bean.likeResult != 2) {
            if (bean.isMatch) {
                //说明配对成功的喜欢
                val service = NIMClient.getService(MsgService::class.java)
                service.createEmptyRecentContact(
                    personalDetail!!.baseInfo?.netEaseAccid,
                    SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true
                )
                val view = LayoutInflater.from(context).inflate(R.layout.popup_match_tip, null)
                // The nickname is Base64-decoded before it goes into the title.
                view.findViewById<TextView>(R.id.tv_title).text =
                    "你和${String(
                        Base64.decode(
                            personalDetail!!.baseInfo.nickName.toByteArray(),
                            Base64.DEFAULT
                        )
                    )}互相喜欢了对方"

                Tools.loadCircleImgScale(
                    context, personalDetail!!.baseInfo.icon,
                    view.findViewById(R.id.iv_you_tip)
                )
                Tools.loadCircleImgScale(
                    context, F.getInstance().avatar,
                    view.findViewById(R.id.iv_me_tip)
                )

                // The popup's button opens the chat with the matched user and closes the popup.
                view.findViewById<TextView>(R.id.tv_complete_tip)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            SessionHelper.startP2PSession(
                                context,
                                personalDetail?.baseInfo?.netEaseAccid
                            )
                            createPopupWindow?.dismiss()
                        }
                    })

                // 90 percent of screen width with wrapped height, for example 972 px on a 1080 px
                // screen; touching outside dismisses it.
                createPopupWindow = SmartPopupWindow.Builder
                    .build(this, view)
                    .setSize((ScreenUtils.getScreenWidth(context) * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAlpha(0.5f).setOutsideTouchDismiss(true).createPopupWindow();
                createPopupWindow?.showAtLocation(cl_user_home, Gravity.CENTER_VERTICAL, 0, 0)
            } else {
                ToastUtil.showToast("已经表达爱意")
            }
        } else {
            val personalInfo = UserInfoManager.getInstance().personalInfo
            if (personalInfo.baseInfo.vipStatus == 1) {
                ToastUtil.showToast("今天的喜欢次数已经用完哦")
            } else {
                showVip(1)
            }
        }
    }

    /**
     * Builds a new popup on each call, asking the current user to change their avatar; an outside
     * touch does not close it, only the close or edit button does.
     */
    private fun showToFailAvatar() {
        val personalInfo = UserInfoManager.getInstance().personalInfo
        //头像审核后修改头像
        val view = LayoutInflater.from(context).inflate(R.layout.popup_fail_avatar, null)
        view.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            avatarPopupWindow!!.dismiss()
        }
        if (personalInfo != null) {
            if (personalInfo.baseInfo != null) {
                Tools.loadCircleImgScale(
                    context, personalInfo.baseInfo.icon,
                    view.findViewById(R.id.iv_my_header)
                )
            }
        }
        view.findViewById<TextView>(R.id.tv_complete_avatar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // isBack is passed as true to the avatar editor.
                ARouter.getInstance().build("/app/editPersonalAvatar")
                    .withBoolean("isBack", true).navigation()
                avatarPopupWindow!!.dismiss()
            }

        })
        avatarPopupWindow = SmartPopupWindow.Builder
            .build(this, view)
            .setSize((ScreenUtils.getScreenWidth(context) * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAlpha(0.5f).setOutsideTouchDismiss(false).createPopupWindow();
        avatarPopupWindow?.showAtLocation(cl_user_home, Gravity.CENTER_VERTICAL, 0, 0)
    }

    /**
     * Like and direct chat both check the current user's avatar before calling the presenter. Both
     * do nothing until the profile is loaded.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.tv_contact_to -> {
                //联系Ta
                val contactTalk = personalDetail
                // Needs both the profile and its baseInfo, since the name and avatar are passed
                // along with the id.
                if (contactTalk != null && contactTalk.baseInfo != null) {
                    ARouter.getInstance().build("/app/contactTa").withInt("userId", contactTalk.userId)
                        .withString("name", contactTalk.baseInfo.nickName)
                        .withString("header", contactTalk.baseInfo.icon)
                        .navigation()
                }
            }

            R.id.iv_more -> {
                //投诉
                DoPopupWindowUtil.showSingleItem(
                    this,
                    cl_user_home,
                    "投诉",
                    object : PopupCallBack {
                        override fun onSelect() {
                            // Does nothing if the profile is not loaded yet; otherwise opens the
                            // complaint page with type 2 and this user's id.
                            val detail = personalDetail ?: return
                            ARouter.getInstance().build("/app/complainHouse")
                                .withInt("type", 2).withInt("account", detail.userId).navigation()
                        }

                        override fun unSelect() {
                            TODO("not implemented")
                        }
                    })

            }
            //左边按钮 喜欢他
            R.id.iv_delete -> {  //喜欢他
                // iv_delete is the like button, whatever its id suggests.
                AnimationUtil.enlargeAndDecreaseAnimator(v)
                val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
                // An iconType of 2 or an empty icon shows the avatar prompt instead of sending the
                // like.
                if (personalInfo.baseInfo.iconType == 2) {
                    //头像审核不通过
                    showToFailAvatar()
                } else if (TextUtils.isEmpty(personalInfo.baseInfo.icon)) {
                    showToFailAvatar()
                } else if (personalDetail != null) {
                    val body = UserIdBody()
                    body.userID = F.getInstance().userId
                    body.likedUserID = personalDetail!!.userId
                    presenter.likeUser(body)
                }

            }
            R.id.iv_talk -> {
                //直聊
                AnimationUtil.enlargeAndDecreaseAnimator(v)
                val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
                if (personalInfo.baseInfo.iconType == 2) {
                    //头像审核不通过
                    showToFailAvatar()
                } else if (TextUtils.isEmpty(personalInfo.baseInfo.icon)) {
                    showToFailAvatar()
                } else if (personalDetail != null) {
                    //检查是否可以直聊
                    val body = DirectChatBody()
                    body.userID = F.getInstance().userId
                    body.chatedUserID = personalDetail!!.userId
                    // The profile is handed to the presenter and comes back in directChatSuccess,
                    // where its NetEase account is used for the session.
                    presenter.canDirect(body, personalDetail)
                }


            }
            //匹配官
            R.id.iv_make -> {
                // iv_make and cl_contact_maker open the same page; only iv_make plays the scale
                // animation.
                AnimationUtil.enlargeAndDecreaseAnimator(v)
                ARouter.getInstance().build("/app/matchMaker").navigation()
            }
            R.id.cl_contact_maker -> {
                ARouter.getInstance().build("/app/matchMaker").navigation()
            }
        }
    }

    /**
     * Runs on the main thread; a success maps to 1 and anything else to 2, sent with the stored
     * order number. Nothing happens if the VIP popup was never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        vipPopView?.checkResult(if (event.success) 1 else 2, mTradeNumber)
    }

    /**
     * While the like-verify, avatar or VIP popup is showing, touches are not passed to super, so
     * the page behind cannot react.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //弹窗显示时拦截触摸事件
        if (verifyLikePopupWindow != null && verifyLikePopupWindow!!.isShowing) {
            return false
        }
        if (avatarPopupWindow != null && avatarPopupWindow!!.isShowing) {
            return false
        }
        if (vipPopView != null && vipPopView!!.popupWindow.isShowing) {
            return false
        } else {
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Tapping any banner image closes the page, whatever its position.
     */
    override fun OnBannerClick(position: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}
