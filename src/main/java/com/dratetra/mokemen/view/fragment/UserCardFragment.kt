/*
 * Shows a swipeable stack of other users' profiles and lets the signed-in user like one, chat with
 * one or open one, acting as the view half of a presenter contract. initView starts a one-shot
 * AMap location request, sets up the card stack, click handlers and an EventBus subscription, and
 * finally asks the presenter to check the app version. The location callback calls refresh, which
 * writes the coordinates into the personal info and asks the presenter for the user list.
 * Presenter results come back through setCardInfo, likeSuccess, directChatSuccess and
 * updateVersion, which fill the adapter or show popups. swipeCount is set from each list response,
 * decremented on every swipe and pushed to MainActivity; at zero or below, a network reconnect or
 * a VIP payment reloads the list.
 */
package com.dratetra.mokemen.view.fragment

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.gavin.com.smartpopupwindow.SmartPopupWindow
import com.google.gson.Gson
import com.dratetra.djylib.F
import com.dratetra.djylib.base.Function1
import com.dratetra.djylib.base.recyclerview.OnItemClickListener
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.util.AppUtils
import com.dratetra.djylib.util.L
import com.dratetra.djylib.util.ListUtil
import com.dratetra.djylib.util.ScreenUtils
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.djylib.widget.PopVersionInfo
import com.dratetra.mokemen.MainActivity
import com.dratetra.mokemen.R
import com.dratetra.mokemen.adapter.CardStackAdapter
import com.dratetra.mokemen.contract.UserCardContract
import com.dratetra.mokemen.presenter.UserCardPresenter
import com.dratetra.mokemen.userInfo.UserInfoManager
import com.dratetra.mokemen.viewUtil.AnimationUtil
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil
import com.dratetra.mokemen.viewUtil.PopupCallBack
import com.dratetra.mokemen.widget.VipPopView
import com.dratetra.resourcelib.bean.DirectChatBean
import com.dratetra.resourcelib.bean.LikeUserBean
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.UpdateBean
import com.dratetra.resourcelib.bean.UserListBean
import com.dratetra.resourcelib.body.CreateGroupBody
import com.dratetra.resourcelib.body.DirectChatBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.body.VersionBody
import com.dratetra.resourcelib.event.WXPayResultEvent
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.SessionHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlin.text.Charsets
import kotlinx.android.synthetic.main.fragment_user_card.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plays three callback roles at once: CardStackListener for swipe events from manager, the
 * contract View for presenter results, and AMapLocationListener for the location fix. All three
 * work on the same fields of this fragment.
 */
class UserCardFragment : BaseFragment<UserCardContract.Presenter>(), CardStackListener,
    UserCardContract.View,
    AMapLocationListener {
    /**
     * Its topPosition is read as the index of the front card whenever a like, a chat or the VIP
     * popup needs the user behind that card.
     */
    lateinit var manager: CardStackLayoutManager
    /**
     * Cache for getVersionName; null means the name has not been read yet.
     */
    private var versionName: String? = null
    lateinit var mAdapter: CardStackAdapter
    var mDatas = mutableListOf<PersonalDetail>()
    /**
     * Remaining swipes. setCardInfo sets it from lastQueryCount and onCardSwiped lowers it, e.g. 5
     * becomes 4 after one swipe; at zero or below, networkChange and a VIP payment call refresh.
     */
    var swipeCount = 0
    /**
     * Match popup built in likeSuccess; popShow checks it and dismiss closes it.
     */
    var createPopupWindow: SmartPopupWindow? = null
    /**
     * Created on the first showVip call and reused afterwards, so its pay callbacks are registered
     * only once.
     */
    var vipPopView: VipPopView? = null
    /**
     * Set by onLocationChanged and copied as strings into the location info on every refresh; they
     * keep their initial values until the first fix arrives.
     */
    private var longitude: Double = 0.0
    /**
     * Cache for getVersionCode; null means the code has not been read yet.
     */
    private var versionCode: Int? = null
    private var latitude: Double = 0.0
    private var aMapLocationClient: AMapLocationClient? = null
    private lateinit var aMapLocationClientOption: AMapLocationClientOption
    var verifyPopupWindow: SmartPopupWindow? = null
    var verifyLikePopupWindow: SmartPopupWindow? = null
    /**
     * Replaced by a new popup on each showToFailAvatar call; its button handlers dismiss whichever
     * instance the field holds at click time.
     */
    var avatarPopupWindow: SmartPopupWindow? = null
    private var city: String = ""
    /**
     * Set through VipPopView's setTradeNumber callback and sent with the payment result in
     * paySuccess, so it must be set before the payment event arrives.
     */
    var mTradeNumber = 0

    override fun getPresenter(): UserCardContract.Presenter {
        return UserCardPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_user_card
    }

    /**
     * Setup runs in order: EventBus registration, a location request whose result later calls
     * refresh, card stack configuration, adapter creation, click handlers, then the version check.
     * The adapter must exist before its item click listener is attached.
     */
    override fun initView() {
        //注册eventbus
        EventBus.getDefault().register(this)
        //定位
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY")
        aMapLocationClient = AMapLocationClient(context)
        aMapLocationClientOption = AMapLocationClientOption()
        // One-shot mode, so the client delivers a single fix and onLocationChanged with its
        // refresh runs once per startLocation.
        aMapLocationClientOption.isOnceLocation = true
        aMapLocationClient!!.setLocationOption(aMapLocationClientOption)
        aMapLocationClient!!.setLocationListener(this)
        aMapLocationClient!!.startLocation()

        // The fragment itself is passed as the listener, so this manager calls onCardSwiped and
        // the other card callbacks below.
        manager = CardStackLayoutManager(context, this)
        rv_card.layoutManager = manager
        manager.setStackFrom(StackFrom.Bottom)
        // Three cards are drawn stacked from the bottom; each deeper card is shifted by the
        // translation interval and scaled by 0.95 relative to the card in front of it.
        manager.setVisibleCount(3)
        manager.setTranslationInterval(8.0f)
        manager.setScaleInterval(0.95f)
        // A drag released before passing the 0.4 threshold does not count as a swipe and ends in
        // onCardCanceled instead of onCardSwiped.
        manager.setSwipeThreshold(0.4f)
        manager.setMaxDegree(60.0f)
        // FREEDOM with both scroll axes enabled lets a card leave in any direction; onCardSwiped
        // ignores the direction.
        manager.setDirections(Direction.FREEDOM)
        manager.setCanScrollHorizontal(true)
        manager.setCanScrollVertical(true)
        // 插值器
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        manager.setOverlayInterpolator(LinearInterpolator());
        // The !! throws if the fragment has no activity at this point.
        mAdapter = activity?.let { CardStackAdapter(it, mDatas) }!!
        rv_card.setAdapter(mAdapter)
        (rv_card.getItemAnimator() as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)

        iv_maker.setOnClickListener {
            AnimationUtil.enlargeAndDecreaseAnimator(it)
            ARouter.getInstance().build("/app/matchMaker").navigation();
        }
        //喜欢
        iv_delete.setOnClickListener {
            AnimationUtil.enlargeAndDecreaseAnimator(it)
            val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
            // Without cached personal info the click does nothing.
            if (personalInfo?.getBaseInfo() == null) {
                return@setOnClickListener
            }
            // Likes are blocked when the user's own icon type is 2 or the icon is empty. The
            // avatar popup is then shown with canEdit false, so its close icon only dismisses it.
            if (personalInfo.getBaseInfo().getIconType() == 2 || TextUtils.isEmpty(
                    personalInfo.baseInfo.getIcon()
                )
            ) {
                showToFailAvatar(false)
                return@setOnClickListener
            }
            // The size check guards against topPosition pointing past the list. For example, after
            // every card of a 10-item list is swiped, topPosition is 10 and nothing is sent.
            val p = manager.topPosition
            if (!ListUtil.isEmpty(mAdapter.getList()) && mAdapter.getList().size > p) {
                val personalDetail = mAdapter.getList().get(p)
                val likeBody = UserIdBody()
                likeBody.setUserID(F.getInstance().getUserId())
                likeBody.setLikedUserID(personalDetail.getUserId())
                // The answer arrives in likeSuccess.
                presenter.likeUser(likeBody)
            }
        }

        // Opens the home page of the tapped user and passes that user as JSON under info. The
        // userId extra comes from F.getInstance().getUserId(), not from the tapped card.
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                val personalDetailList = mAdapter.getList()
                if (personalDetailList.size > position) {
                    val personalDetail = personalDetailList[position]
                    val strPerson = Gson().toJson(personalDetail)
                    // On API 21 and newer the tapped view is shared under the transition name
                    // imageHeader. The return skips the plain navigation below, so the page opens
                    // only once.
                    if (Build.VERSION.SDK_INT >= 21) {
                        val optionsCompat = activity?.let {
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                it,
                                view,
                                "imageHeader"
                            )
                        }
                        ARouter.getInstance().build("/app/userHomePage")
                            .withOptionsCompat(optionsCompat)
                            .withInt(
                                "userId",
                                F.getInstance().getUserId()
                            )
                            .withString(
                                "info",
                                strPerson
                            )
                            .navigation(activity)
                        return
                    }
                    ARouter.getInstance().build("/app/userHomePage")
                        .withInt(
                            "userId",
                            F.getInstance().getUserId()
                        )
                        .withString(
                            "info",
                            strPerson
                        ).navigation()
                }
            }

        })

        // Applies the same avatar checks as the like button, then asks the presenter whether a
        // direct chat with the front card's user is allowed. The card is passed along and comes
        // back in directChatSuccess.
        iv_talk.setOnClickListener {
            AnimationUtil.enlargeAndDecreaseAnimator(it)
            val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
            if (personalInfo?.getBaseInfo() == null) {
                return@setOnClickListener
            }
            if (personalInfo.getBaseInfo().getIconType() == 2 || TextUtils.isEmpty(personalInfo.getBaseInfo().getIcon())) {
                showToFailAvatar(false)
                return@setOnClickListener
            }
            if (!ListUtil.isEmpty(mAdapter.getList())) {
                val personalDetailList = mAdapter.getList()
                val p = manager.topPosition
                if (personalDetailList.size > p) {
                    val personalDetail = personalDetailList[p]
                    val directChatBody = DirectChatBody()
                    directChatBody.setUserID(F.getInstance().getUserId())
                    directChatBody.setChatedUserID(personalDetail.getUserId())
                    presenter.canDirect(directChatBody, personalDetail)
                }
            }
        }
        // Shows a confirmation popup. Only the confirm callback sends the help request, and
        // userAskHelpSuccess does nothing with the reply.
        tv_contact.setOnClickListener {
            DoPopupWindowUtil.showTitleContentTip(
                activity,
                cl_user_card, "红娘稍后通过电话联系您", "", getString(R.string.cancel),
                getString(
                    R.string.sure
                ), object : PopupCallBack {
                    override fun onSelect() {
                        val body = UserIdBody()
                        body.setUserID(F.getInstance().getUserId())
                        presenter.userAskHelp(body)
                    }

                    override fun unSelect() {

                    }

                })
        }
        bt_refresh.setOnClickListener {
            refresh()
        }
        cl_item_verify.setOnClickListener {
            ARouter.getInstance().build("/app/verifyCenter").navigation()
        }
        // Opens the VIP popup with type 1 and no card, so an empty icon string is passed.
        tv_getVip.setOnClickListener {
            showVip(null, 1)
        }
        checkVersion()
    }

    /**
     * Sends OS type 1, the cached version code and name, and the channel; the presenter replies
     * through updateVersion.
     */
    private fun checkVersion() {
        val body = VersionBody()
        body.setOS_Type(1)
        body.setVersionCode(getVersionCode())
        body.setVersionName(getVersionName())
        body.setChannel(F.getInstance().getChannelName())
        presenter.checkVersion(body)
    }

    /**
     * Reads the name from AppUtils on first use and caches it. Later calls return the cached
     * value; a null result is read again on the next call.
     */
    private fun getVersionName(): String? {
        if (versionName == null) {
            versionName = AppUtils.getAppVersionName(context)
        }
        return versionName
    }

    /**
     * Reads the code once into versionCode and returns the cached Int on later calls.
     */
    private fun getVersionCode(): Int {
        if (versionCode == null) {
            versionCode = AppUtils.getAppVersionCode(context)
        }
        return versionCode as Int
    }

    /**
     * Acts only when the update flag is set. Its download action first ends the local session: it
     * calls F's clear, logs out of NIM, clears cached user info, deletes the stored userinfo entry
     * and logs out of NimUIKit.
     */
    override fun updateVersion(update: UpdateBean) {
        if (update.isUpdateFlag()) {
            val popVersionInfo = PopVersionInfo(context, update)
            popVersionInfo.setOnDownClickListener {
                F.getInstance().clear()
                NIMClient.getService(AuthService::class.java).logout()
                UserInfoManager.getInstance().clear()
                StorageUtil.delete("userinfo")
                NimUIKit.logout()
            }
            popVersionInfo.showAtLocation(cl_user_card, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * A missing top view means the stack has no card left to show, so the list is fetched again;
     * otherwise nothing happens.
     */
    override fun querySuccess() {
        if (manager.topView == null) {
            refresh()
        }
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        L.D("onCardDisappeared")
    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {
        L.D("onCardDragging")
    }

    /**
     * Every completed swipe, in any direction, sends a query for the current user. It then shows
     * the avatar popup with editing enabled if the own icon type is 2 or the icon is empty.
     * Finally it lowers swipeCount by one and tells MainActivity.
     */
    override fun onCardSwiped(direction: Direction?) {
        val body = UserIdBody()
        body.setUserID(F.getInstance().getUserId())
        presenter.userQuery(body)
        //刷新次数

        L.D("onCardSwiped")
        val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
        if (personalInfo.getBaseInfo().getIconType() == 2 || TextUtils.isEmpty(personalInfo.getBaseInfo().getIcon())) {
            showToFailAvatar(true)
        }
        // Example: with 3 swipes left, this swipe leaves 2 on MainActivity's counter.
        swipeCount--
        val mainActivity: MainActivity? = activity as? MainActivity
        mainActivity?.updateSwipeCount(swipeCount)
    }

    override fun onCardCanceled() {
        L.D("onCardCanceled")
    }

    override fun onCardAppeared(view: View?, position: Int) {
        L.D("onCardAppeared${position}")
    }

    override fun onCardRewound() {
        L.D("onCardRewound")
    }


    /**
     * Always hides the empty-state group first. A non-empty list replaces the adapter data and
     * shows the stack. A null or empty list shows the no-data group, plus the VIP button unless
     * VIP status is 1.
     */
    override fun setCardInfo(userList: UserListBean?) {
        group_empty.visibility = View.GONE
        if (userList != null && !ListUtil.isEmpty(userList.getUserList())) {
            group_content.visibility = View.VISIBLE

            val list = userList.getUserList()
            mAdapter.setList(list)
            mAdapter.notifyDataSetChanged()
            tv_getVip.visibility = View.GONE
            group_no_data.visibility = View.GONE
        } else {
            group_content.visibility = View.GONE
            val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
            tv_getVip.visibility =
                if (personalInfo.getBaseInfo().getVIPStatus() != 1) View.VISIBLE else View.GONE
            group_no_data.visibility = View.VISIBLE
        }
        // swipeCount changes only when a list object arrived: lastQueryCount 10 sets it to 10,
        // while a null userList keeps the old value.
        swipeCount = userList?.lastQueryCount ?: swipeCount
        val mainActivity: MainActivity? = activity as? MainActivity
        mainActivity?.updateSwipeCount(swipeCount)
    }

    /**
     * When the like result is not 2, a match opens a recent P2P contact and a match popup for the
     * front card, and no match shows a toast. Result 2 gives VIP users a toast and shows other
     * users the type 1 VIP popup for the front card.
     */
    override fun likeSuccess(bean: LikeUserBean) {
        if (bean.getLikeResult() != 2) {
            if (bean.isMatch()) {
                val p = manager.topPosition
                // Guards against the top position having moved past the list before the response
                // arrived.
                if (p >= mAdapter.getList().size) {
                    return
                }
                val personalDetail = mAdapter.getList().get(p)
                // Creates an empty P2P recent contact for the matched user's NIM account before
                // any message is exchanged.
                NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
                    personalDetail.baseInfo?.getNetEaseAccid(),
                    SessionTypeEnum.P2P,
                    0,
                    System.currentTimeMillis(),
                    true
                );
                val popContent = LayoutInflater.from(context)
                    .inflate(R.layout.popup_match_tip, null)

                val tv_title = popContent.findViewById<TextView>(R.id.tv_title)
                // The nickname arrives Base64-encoded: its UTF-8 bytes are Base64-decoded and
                // turned back into a String for the title.
                tv_title.text =
                    "你和${
                        String(
                            Base64.decode(
                                personalDetail.baseInfo.getNickName()
                                    .toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT
                            )
                        )
                    }互相喜欢了对方"
                Tools.loadCircleImgScale(
                    context,
                    personalDetail.baseInfo.getIcon(),
                    popContent.findViewById(R.id.iv_you_tip)
                )
                Tools.loadCircleImgScale(
                    context,
                    F.getInstance().getAvatar(),
                    popContent.findViewById(R.id.iv_me_tip)
                )
                // Opens the chat with the matched user and closes the popup; nothing happens if
                // the adapter list is empty by then.
                popContent.findViewById<TextView>(R.id.tv_complete_tip).setOnClickListener {
                    if (!ListUtil.isEmpty(mAdapter.getList())) {
                        SessionHelper.startP2PSession(
                            context,
                            personalDetail.baseInfo?.getNetEaseAccid()
                        )
                        createPopupWindow?.dismiss()
                    }
                }
                // The width is 0.9 of the screen width, e.g. 972 for a width of 1080. The popup
                // closes on a touch outside it.
                createPopupWindow = SmartPopupWindow.Builder.build(activity, popContent)
                    .setSize((ScreenUtils.getScreenWidth(context) * 0.9).toInt(), -2)
                    .setAlpha(0.5f).setOutsideTouchDismiss(true).createPopupWindow()
                createPopupWindow?.showAtLocation(cl_user_card, Gravity.CENTER_VERTICAL, 0, 0)

            } else {
                ToastUtil.showToast("已经表达爱意")
            }
        } else {
            val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
            if (personalInfo.getBaseInfo().getVIPStatus() == 1) {
                ToastUtil.showToast("今天的喜欢次数已经用完哦")
            } else {
                val p = manager.topPosition
                if (p < mAdapter.getList().size) {
                    val personalDetail = mAdapter.getList().get(p)
                    showVip(personalDetail, 1)
                }
            }
        }
    }

    //1 喜欢次数用完, 3 直聊次数用完
    private fun showVip(personalDetail: PersonalDetail?, type: Int) {
        // The popup is built once. Its pay callback reloads user info and calls refresh when no
        // swipes remain. setTradeNumber stores the number that paySuccess later sends.
        if (vipPopView == null) {
            vipPopView = VipPopView(activity)
            vipPopView!!.setOnPaySuccess(object : VipPopView.OnPaySuccess {
                override fun paySuccess() {
                    UserInfoManager.getInstance().requestUserInfo(object :
                        Function1<PersonalDetail> {
                        override fun call(t: PersonalDetail?) {
                            if (swipeCount <= 0) {
                                refresh()
                            }
                        }
                    })
                }

                override fun setTradeNumber(tradeNumber: Int) {
                    mTradeNumber = tradeNumber
                }
            })
        }
        // Shows the card user's icon when a card is given and an empty string otherwise. The popup
        // is then handed to MainActivity; the cast requires the host activity to be a
        // MainActivity.
        vipPopView!!.show(
            cl_user_card,
            type,
            if (personalDetail != null) personalDetail.baseInfo.getIcon() else ""
        )
        (activity as MainActivity).setSmartPopupWindow(vipPopView!!.popupWindow)
    }


    /**
     * Builds a new avatar popup on each call and stores it in avatarPopupWindow. The close icon
     * opens avatar editing only when canEdit is true, as after a swipe; the complete button always
     * does, and both dismiss the popup. A touch outside does not close it.
     */
    private fun showToFailAvatar(canEdit: Boolean) {
        val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
        val popContent = LayoutInflater.from(context)
            .inflate(R.layout.popup_fail_avatar, null)
        popContent.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            if (canEdit) {
                ARouter.getInstance().build("/app/editPersonalAvatar")
                    .withBoolean("isBack", true).navigation()
            }
            avatarPopupWindow!!.dismiss()
        }
        // The user's own avatar is loaded only when base info exists.
        if (personalInfo?.getBaseInfo() != null) {
            Tools.loadCircleImgScale(
                context,
                personalInfo.baseInfo.getIcon(),
                popContent.findViewById(R.id.iv_my_header)
            )
        }
        popContent.findViewById<TextView>(R.id.tv_complete_avatar).setOnClickListener {
            ARouter.getInstance().build("/app/editPersonalAvatar")
                .withBoolean("isBack", true).navigation()
            avatarPopupWindow!!.dismiss()
        }
        avatarPopupWindow = SmartPopupWindow.Builder.build(activity, popContent)
            .setSize((ScreenUtils.getScreenWidth(context) * 0.9).toInt(), -2)
            .setAlpha(0.5f).setOutsideTouchDismiss(false).createPopupWindow()
        avatarPopupWindow?.showAtLocation(cl_user_card, Gravity.CENTER_VERTICAL, 0, 0)
        (activity as MainActivity).setSmartPopupWindow(avatarPopupWindow)
    }

    /**
     * A chat result other than 2 creates the recent contact and opens the P2P session with the
     * passed card's user. Result 2 gives VIP users a toast and shows other users the type 3 VIP
     * popup for the card at the current top position.
     */
    override fun directChatSuccess(bean: DirectChatBean, personalDetail: PersonalDetail) {
        if (bean.getChatResult() != 2) {
            NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
                personalDetail.baseInfo?.getNetEaseAccid(),
                SessionTypeEnum.P2P,
                0,
                System.currentTimeMillis(),
                true
            );
            SessionHelper.startP2PSession(
                context,
                personalDetail.baseInfo?.getNetEaseAccid()
            )
        } else {

            val personalInfo = UserInfoManager.getInstance().getPersonalInfo()
            if (personalInfo.getBaseInfo().getVIPStatus() == 1) {
                ToastUtil.showToast("今天的直聊次数已经用完哦")
            } else {
                val p = manager.topPosition
                if (p < mAdapter.getList().size) {
                    val personalDetail = mAdapter.getList().get(p)
                    showVip(personalDetail, 3)
                }
            }
        }

    }

    override fun userAskHelpSuccess() {
    }

    /**
     * On reconnect, hides the empty state and reloads the list if no swipes remain; otherwise it
     * shows the stack again. On disconnect, only the empty-state group stays visible.
     */
    override fun networkChange(isConnected: Boolean) {
        super.networkChange(isConnected)
        if (isConnected) {
            group_empty.visibility = View.GONE
            if (mAdapter != null && swipeCount <= 0) {
                refresh()
            } else {
                group_content.visibility = View.VISIBLE
            }
        } else {
            group_empty.visibility = View.VISIBLE
            group_no_data.visibility = View.GONE
            tv_getVip.visibility = View.GONE
            group_content.visibility = View.GONE
        }
    }

    /**
     * Reports whether the match popup or verifyPopupWindow is open; the avatar and VIP popups are
     * not checked here.
     */
    fun popShow(): Boolean {
        var show: Boolean = createPopupWindow?.isShowing ?: false
        if (verifyPopupWindow != null) {
            show = show || verifyPopupWindow!!.isShowing
        }
        return show
    }


    /**
     * Closes the same two popups that popShow checks, skipping any that is null or already hidden.
     */
    fun dismiss() {
        createPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        verifyPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

    }

    /**
     * Stores the fix and reloads the list, so that request carries this city and these
     * coordinates.
     */
    override fun onLocationChanged(location: AMapLocation) {
        latitude = location.latitude
        longitude = location.longitude
        city = location.city
        refresh()
    }

    /**
     * Copies city, latitude and longitude as strings into the personal info's location bean,
     * creating a new bean if it is absent, then asks the presenter for the user list. Without
     * cached personal info, it first requests the user info and does the same steps in the
     * callback.
     */
    fun refresh() {
        var personalInfo = UserInfoManager.getInstance().getPersonalInfo()
        if (personalInfo != null) {
            if (personalInfo.getLocationInfo() != null) {
                personalInfo.getLocationInfo().setCity(city)
                personalInfo.getLocationInfo().setLat(latitude.toString())
                personalInfo.getLocationInfo().setLong(longitude.toString())
            } else {
                val locationInfoBean = CreateGroupBody.LocationInfoBean()
                personalInfo.setLocationInfo(locationInfoBean)
                locationInfoBean.setCity(city)
                locationInfoBean.setLat(latitude.toString())
                locationInfoBean.setLong(longitude.toString())
            }
            presenter.getUserList(personalInfo)
        } else {
            UserInfoManager.getInstance().requestUserInfo(
                object :
                    Function1<PersonalDetail> {
                    override fun call(detail: PersonalDetail) {
                        if (detail.getLocationInfo() != null) {
                            detail.getLocationInfo().setCity(city)
                            detail.getLocationInfo().setLat(latitude.toString())
                            detail.getLocationInfo().setLong(longitude.toString())
                        } else {
                            val locationInfoBean = CreateGroupBody.LocationInfoBean()
                            detail.setLocationInfo(locationInfoBean)
                            locationInfoBean.setCity(city)
                            locationInfoBean.setLat(latitude.toString())
                            locationInfoBean.setLong(longitude.toString())
                        }
                        presenter.getUserList(detail)
                    }
                }
            )
        }
    }

    /**
     * Receives payment results posted to EventBus on the main thread. Success sends code 1 and
     * anything else code 2, each with the stored trade number, to the VIP popup; nothing happens
     * if that popup was never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: WXPayResultEvent) {
        if (event.success) {
            vipPopView?.checkResult(1, mTradeNumber)
        } else {
            vipPopView?.checkResult(2, mTradeNumber)
        }
    }

    /**
     * Removes the subscription made in initView, so payment events stop reaching this fragment
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //反注册eventbus
        EventBus.getDefault().unregister(this)
    }
}
