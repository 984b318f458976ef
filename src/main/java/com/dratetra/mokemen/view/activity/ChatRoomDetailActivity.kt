/*
 * Shows a group's chat room by hosting a ChatRoomMessageFragment under a header with the group's
 * name, follower count and join state. initView injects roomId and groupId from the launching
 * intent and requests the group info. setInfo stores the result in mBean and switches between the
 * join button and the creator avatar. Joining, a RefreshChatRoomEvent or a follow success each
 * request the info again. Header taps route to other screens through ARouter, and onDestroy
 * unregisters from EventBus and leaves the chat room.
 */
package com.dratetra.mokemen.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.base.view.FragmentExChangeManager
import com.dratetra.djylib.statusbar.font.StatusBarFontHelper
import com.dratetra.djylib.util.SetTextUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.ChatRoomAndDetailContract
import com.dratetra.mokemen.presenter.ChatRoomAndDetailPresenter
import com.dratetra.resourcelib.bean.SocialCircleInfoBean
import com.dratetra.resourcelib.body.UserFollowBody
import com.dratetra.resourcelib.body.UserIdBody
import com.dratetra.resourcelib.event.RefreshChatRoomEvent
import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomService

import kotlinx.android.synthetic.main.activity_chat_room_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRoomDetailActivity : BaseActivity<ChatRoomAndDetailContract.Presenter>(), ChatRoomAndDetailContract.View, View.OnClickListener {
    override fun getLayout(): Int {
        return R.layout.activity_chat_room_detail
    }

    /**
     * Filled by ARouter.inject in initView and stays 0 when the intent has no roomId extra.
     */
    @Autowired(name = "roomId")
    @JvmField
    var roomId: Int = 0

    @Autowired(name = "groupId")
    @JvmField
    var groupId: Int = 0

    // 组信息
    lateinit var mBean: SocialCircleInfoBean

    override fun getPresenter(): ChatRoomAndDetailContract.Presenter {
        return ChatRoomAndDetailPresenter()
    }

    /**
     * The title is built from groupName and follows, e.g. "Hikers(12)". followStatus 1 hides the
     * join button and shows the creator's round avatar; any other value does the reverse.
     */
    override fun setInfo(bean: SocialCircleInfoBean) {
        mBean = bean
        SetTextUtil.setText(tv_circle_name, bean.groupName + "(" + bean.follows + ")")
        if (bean.followStatus == 1) {
            tv_join_in.visibility = View.GONE
            iv_create_header.visibility = View.VISIBLE
            Tools.loadCircleImgScale(context, bean.userIcon, iv_create_header)
        } else {
            tv_join_in.visibility = View.VISIBLE
            iv_create_header.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Must run before getData and the fragment arguments below, because both read roomId and
        // groupId.
        ARouter.getInstance().inject(this)
        StatusBarFontHelper.setLightTheme(this)
        // Only roomId is saved in onSaveInstanceState, so a restored value overrides the injected
        // one, while groupId is read again from the same intent by inject.
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getInt("roomId")
        }
        getData()
        // The fragment gets the room and group ids through its arguments bundle. It must be
        // assigned here because onActivityResult forwards to it.
        chatRoomMessageFragment = ChatRoomMessageFragment()
        val args = Bundle()
        args.putInt("roomId", roomId)
        args.putInt("groupId", groupId)
        chatRoomMessageFragment.arguments = args
        val manager = supportFragmentManager
        FragmentExChangeManager.addFragment(
                R.id.fl_chat_room, manager,
                chatRoomMessageFragment
        )
        tv_join_in.setOnClickListener(this)
        tv_back.setOnClickListener(this)
        tv_circle_name.setOnClickListener(this)
        iv_create_header.setOnClickListener(this)
    }

    /**
     * Runs on the main thread, so the request and the view updates that follow stay there.
     * Delivery depends on the registration in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: RefreshChatRoomEvent) {
        getData()
    }

    // 加入组
    override fun followSuccess(type: Int) {
        getData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_create_header -> {
                ARouter.getInstance().build("/app/socialCircleSetting")
                        .withInt("groupId", groupId)
                        .withString("groupName", mBean.groupName)
                        .withString("icon", mBean.userIcon)
                        .withString("name", mBean.userName)
                        .navigation()
            }
            R.id.tv_back -> {
                finish()
            }
            R.id.tv_circle_name -> {
                ARouter.getInstance().build("/app/socialCircleBriefAndMember")
                        .withInt("groupId", groupId)
                        .withInt("roomId", roomId)
                        .withString("groupName", if (!::mBean.isInitialized) "" else mBean.groupName)
                        .navigation()
            }
            R.id.tv_join_in -> {
                // 加入圈
                followGroup(-1)
            }
        }
    }

    // 加入组
    private fun followGroup(type: Int) {
        val body = UserFollowBody()
        body.actType = 1
        body.groupID = groupId
        body.userID = F.getInstance().userId
        presenter.followGroup(body, type)
    }

    // 获取组信息
    private fun getData() {
        val body = UserIdBody()
        body.groupID = groupId
        body.userID = F.getInstance().userId
        presenter.getGroupInfo(body)
    }

    lateinit var chatRoomMessageFragment: ChatRoomMessageFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the message fragment, which relies on chatRoomMessageFragment
        // having been set in initView.
        chatRoomMessageFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.common_F2F2F2)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Leaves the chat room whose id is roomId as a string, e.g. 42 becomes "42".
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId.toString() + "")

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets initView restore roomId after the activity is recreated.
        outState.putInt("roomId", roomId)
    }
}
