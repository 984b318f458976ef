/*
 * Shows one user's profile page, opened from a team chat, a chat room or elsewhere, and offers
 * actions that depend on the viewer's relation and role. The type, userId, groupId and account
 * fields are filled from the intent by ARouter injection at the start of initView, before anything
 * reads them. initView then starts several independent loads: the server profile through the
 * presenter (returned in setPersonalInfo), IM user info, friendship state, and either the team
 * member record or the chat room member record. Team data reaches viewMember and drives the remove
 * and manager controls, while chat room data fills muteList for the mute picker. A contact
 * observer is registered in initView and released in onDestroy, and it keeps the friend buttons
 * current.
 */
package com.dratetra.mokemen.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.Function1
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.PersonalHomePageContract
import com.dratetra.mokemen.presenter.PersonalHomePagePresenter
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil
import com.dratetra.mokemen.viewUtil.PopupCallBack
import com.dratetra.resourcelib.bean.ItemAdapterBean
import com.dratetra.resourcelib.bean.PersonalInfo
import com.dratetra.resourcelib.body.ChangeGroupManagerBody
import com.dratetra.resourcelib.body.PersonalInfoBody
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.SimpleCallback
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver
import com.netease.nim.uikit.business.preference.UserPreferences
import com.netease.nim.uikit.common.SessionHelper
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nim.uikit.common.util.sys.NetworkUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.MemberOption
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMemberType
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import kotlinx.android.synthetic.main.activity_personal_home_page.*

class PersonalHomePageActivity : BaseActivity<PersonalHomePageContract.Presenter>(), PersonalHomePageContract.View,
    View.OnClickListener {

    // App-side user id of the profile owner, sent as the query id to the server and to the
    // concern-house and complaint routes; stays 0 when the extra is absent, because injection
    // passes the current value as the default.
    @JvmField var userId = 0
    // Selects the loading branch in initView: Team loads the team member, ChatRoom builds the mute
    // list, and None or null loads neither.
    @JvmField var type: SessionTypeEnum? = SessionTypeEnum.None   //会话类型
    // Team id for Team sessions; for ChatRoom it is the numeric room id as a string, which
    // getUserInfo and changeHouseManager parse with toInt.
    @JvmField var groupId: String? = ""         //会话id
    // IM account of the viewed user; comparing it with the own account hides actions that make no
    // sense on one's own profile.
    @JvmField var account: String? = ""         //用户账号
    // Result-intent keys written by makeIntent after a member is removed from the team.
    private val EXTRA_ID = "EXTRA_ID"
    val EXTRA_ISADMIN = "EXTRA_ISADMIN"
    val EXTRA_ISREMOVE = "EXTRA_ISREMOVE"
    // Only assigned in the team flow, by requestMemberInfo, addManagers or removeManagers;
    // updateMemberIdentity and updateRemoveBtn read it, so they must run only after one of those
    // assignments.
    lateinit var viewMember: TeamMember
    // Four fixed mute durations, plus an optional fifth "cancel mute" entry; muteUser uses the
    // size (4 or 5) to decide whether that entry exists.
    var muteList = mutableListOf<ItemAdapterBean>()
    // The two self-role flags are only ever set to true, in updateSelfIndentity, and
    // updateRemoveBtn reads them; isSetAdmin mirrors whether the viewed member is a manager and is
    // reported in the result intent.
    private var isSelfManager = false//表示自己是否是管理员
    private var isSelfCreator = false
    private var isSetAdmin = false
    private var destroyed = false
    // Entry order matters: index 2 is the blacklist toggle, which the blacklist callbacks replace
    // in place with the opposite label.
    var moreList = mutableListOf<ItemAdapterBean>()
    // Holds the team nickname or the server group name, whichever arrives last, and is passed as
    // "value" to the send-verify route.
    var value = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.user_information))
        // Must run before any line below, since every later step reads the injected userId, type,
        // groupId and account.
        ARouter.getInstance().inject(this)

        sw_group_manager.setOnClickListener(this)
        sw_house_manager.setOnClickListener(this)
        bt_add_friend.setOnClickListener(this)
        bt_start_chat.setOnClickListener(this)
        bt_delete_friend.setOnClickListener(this)
        cl_detach_from_group.setOnClickListener(this)
        iv_more_do.setOnClickListener(this)
        cl_house_mute.setOnClickListener(this)
        cl_remark_name.setOnClickListener(this)
        cl_concern_house.setOnClickListener(this)

        // Read once, only to choose the label of the third menu entry; later blacklist changes
        // update that entry only through the menu callbacks.
        val isInBlackList = NIMClient.getService(FriendService::class.java).isInBlackList(account);

        moreList.add(ItemAdapterBean(getString(R.string.common_remark_name), R.drawable.common_icon_write))
        moreList.add(ItemAdapterBean(getString(R.string.common_share_to_other), R.drawable.common_icon_share_s))
        moreList.add(
            ItemAdapterBean(
                getString(if (isInBlackList) R.string.common_remove_black_list else R.string.common_add_black_list),
                R.drawable.common_icon_black_list
            )
        )
        moreList.add(ItemAdapterBean(getString(R.string.common_complain), R.drawable.common_icon_complaint))
        moreList.add(ItemAdapterBean(getString(R.string.remove_friend), R.drawable.common_icon_delete))

        // The server result arrives asynchronously in setPersonalInfo, independently of the IM
        // lookups started below.
        getUserInfo()

        if (type == SessionTypeEnum.Team) {
            loadMemberInfo()
        } else if (type == SessionTypeEnum.ChatRoom) {
            // The labels are built with the same format strings that the mute picker in onClick
            // compares against, so both places must use identical format arguments.
            muteList.add(ItemAdapterBean(String.format(getString(R.string.common_mute_minute), 5)))
            muteList.add(ItemAdapterBean(String.format(getString(R.string.common_mute_minute), 30)))
            muteList.add(ItemAdapterBean(String.format(getString(R.string.common_mute_hours), 2)))
            muteList.add(ItemAdapterBean(String.format(getString(R.string.common_mute_hours), 24)))
            // If the member is muted or temporarily muted, a fifth "cancel mute" entry is appended
            // and the mute badge is shown; a null member leaves the list at four entries.
            NimUIKit.getChatRoomProvider().fetchMember(groupId, account, object : SimpleCallback<ChatRoomMember?> {
                override fun onResult(z: Boolean, member: ChatRoomMember?, i: Int) {
                    member?.let {
                        if (member.isMuted || member.isTempMuted) {
                            muteList.add(ItemAdapterBean(getString(R.string.common_cancel_mute)))
                            tv_mute.visibility = View.VISIBLE
                        } else {
                            tv_mute.visibility = View.GONE
                        }
                    }
                }
            })
        }

        // Runs for every session type, so name, avatar and gender load even without team or chat
        // room data.
        updateMemberBaseInfo()

        loadIsMyFriend()

        // On one's own profile, the more-actions menu and the concern-house row are hidden.
        if (F.getInstance().getNetEaseAccid() == account) {
            iv_more_do.visibility = View.GONE
            cl_concern_house.visibility = View.GONE
        } else {
            iv_more_do.visibility = View.VISIBLE
            cl_concern_house.visibility = View.VISIBLE
        }

        // Registers the same observer instance that onDestroy unregisters.
        registerObserver(true)
    }

    // Builds the profile query from the own id and the viewed userId; the chat room id is added
    // only for ChatRoom sessions with a non-empty groupId.
    private fun getUserInfo() {
        var body = PersonalInfoBody()
        body.setUserID(F.getInstance().userId)
        body.setQueryUserID(userId)
        if (!TextUtils.isEmpty(groupId)) {
            if (type == SessionTypeEnum.ChatRoom) {
                // toInt throws NumberFormatException for a non-numeric id; start builds this
                // string from an Int, so ids from there always parse.
                body.charRoomID = groupId!!.toInt()
            }
        }
        presenter.getPersonal(body)
    }

    private fun registerObserver(register: Boolean) {
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register)
    }

    // All four callbacks ignore the account list and simply recompute the friend buttons for the
    // viewed account.
    internal var friendDataChangedObserver: ContactChangedObserver = object : ContactChangedObserver {
        override fun onAddedOrUpdatedFriends(account: List<String>) {
            loadIsMyFriend()
        }

        override fun onDeletedFriends(account: List<String>) {
            loadIsMyFriend()
        }

        override fun onAddUserToBlackList(account: List<String>) {
            loadIsMyFriend()
        }

        override fun onRemoveUserFromBlackList(account: List<String>) {
            loadIsMyFriend()
        }
    }

    // Decides button visibility: on one's own profile chat is shown and remark hidden; for a
    // friend, chat, delete and remark are shown; otherwise only add-friend is shown.
    private fun loadIsMyFriend() {
        val isFriend = NIMClient.getService(FriendService::class.java).isMyFriend(account)
        if (F.getInstance().netEaseAccid == account) {
            bt_start_chat.visibility = View.VISIBLE
            cl_remark_name.visibility = View.GONE
        } else {
            if (isFriend) {
                bt_start_chat.visibility = View.VISIBLE
                bt_delete_friend.visibility = View.VISIBLE
                bt_add_friend.visibility = View.GONE
                cl_remark_name.visibility = View.VISIBLE
                // Shows the alias stored for this contact in the remark row.
                tv_remark_name.text = NimUIKit.getContactProvider().getAlias(account)
            } else {
                cl_remark_name.visibility = View.GONE
                bt_start_chat.visibility = View.GONE
                bt_delete_friend.visibility = View.GONE
                bt_add_friend.visibility = View.VISIBLE
            }
        }
    }

    private fun loadMemberInfo() {
        requestMemberInfo()
    }

    // Acts only when the fetch succeeds with a non-null member; updateMemberInfo runs only if the
    // member is still in the team, otherwise the controls keep their layout defaults.
    private fun requestMemberInfo() {
        NimUIKit.getTeamProvider().fetchTeamMember(groupId, account, object : SimpleCallback<TeamMember?> {
            override fun onResult(z: Boolean, member: TeamMember?, i: Int) {
                if (z && member != null) {
                    this@PersonalHomePageActivity.viewMember = member
                    value = viewMember.teamNick
                    if (viewMember.isInTeam) {
                        this@PersonalHomePageActivity.updateMemberInfo()
                    }
                }
            }
        })
    }

    // Order matters: updateRemoveBtn reads the self-role flags that updateSelfIndentity sets.
    fun updateMemberInfo() {
        updateSelfIndentity()
        updateMemberIdentity()
        updateRemoveBtn()
    }

    // Loads name, avatar and gender asynchronously; on failure it returns early and leaves these
    // views as they are in the layout.
    private fun updateMemberBaseInfo() {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(account, object : SimpleCallback<UserInfo?> {
            override fun onResult(z: Boolean, info: UserInfo?, i: Int) {
                if (!z) {
                    return
                }
                // Assumes the provider returns a NimUserInfo; any other UserInfo implementation
                // would throw ClassCastException here.
                val userInfo = info as NimUserInfo
                tv_name.text = userInfo.name
                iv_avatar.loadAvatar(userInfo.avatar)
                // Opens the full-size avatar with a shared-element transition named "picture" from
                // the avatar view.
                iv_avatar.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getContext() as Activity,
                            iv_avatar,
                            "picture"
                        )
                        ARouter.getInstance().build("/app/bigPicture").withOptionsCompat(compat)
                            .withString("url", userInfo.avatar).navigation(getContext())
                    }
                })
                // For any gender other than female or male, the icon is hidden instead of left
                // blank.
                when (userInfo.genderEnum) {
                    GenderEnum.FEMALE -> {
                        iv_sex.setImageResource(R.drawable.common_female_icon)
                    }
                    GenderEnum.MALE -> {
                        iv_sex.setImageResource(R.drawable.common_male_icon)
                    }
                    else -> {
                        iv_sex.visibility = View.GONE
                    }
                }
            }
        })
    }

    // A Manager gets the switch checked; an Owner leaves the switch untouched; any other member
    // gets it unchecked. isSetAdmin is true only for Manager.
    private fun updateMemberIdentity() {
        if (viewMember.type == TeamMemberType.Manager) {
            sw_group_manager.isChecked = true
            isSetAdmin = true
        } else {
            isSetAdmin = false
            if (viewMember.type != TeamMemberType.Owner) {
                sw_group_manager.isChecked = false
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_add_friend -> {
                ARouter.getInstance().build("/app/sendVerify")
                    .withSerializable("type", SessionTypeEnum.None)
                    .withString("value", value)
                    .withString("account", account)
                    .navigation()
            }
            // The same removal flow is reachable from the more-actions menu.
            R.id.bt_delete_friend -> run { onRemoveFriend() }
            R.id.bt_start_chat -> run { SessionHelper.startP2PSession(context, account) }
            R.id.cl_concern_house -> {
                ARouter.getInstance().build("/app/his/concern/house")
                    .withInt("userId", userId)
                    .navigation()
            }
            // Removal from the team happens only after the confirmation popup's confirm action.
            R.id.cl_detach_from_group -> {
                DoPopupWindowUtil.showTitleContentTip(
                    this,
                    cl_home_page, getString(R.string.common_remove_from_group_tip),
                    "", getString(R.string.cancel), getString(R.string.common_remove),
                    object :
                        PopupCallBack {
                        override fun unSelect() {
                        }

                        override fun onSelect() {
                            removeMember()
                        }
                    })
            }
            // Menu choices are recognized by comparing their localized label text, so every label
            // in moreList must be distinct.
            R.id.iv_more_do -> {
                DoPopupWindowUtil.showPickerDoMore(
                    this,
                    cl_home_page,
                    moreList,
                    object : Function1<Any?> {
                        override fun call(obj: Any?) {
                            val message = (obj as ItemAdapterBean).message
                            if (message == getString(R.string.common_remark_name)) {
                                ARouter.getInstance().build("/app/updatePersonalInfo")
                                    .withInt("type", 1)
                                    .withString("account", account)
                                    .navigation()
                            } else if (message == getString(R.string.common_share_to_other)) {
                            } else if (message == getString(R.string.common_remove_black_list)) {
                                // On success, entry 2 is swapped to the "add to blacklist" label
                                // so the next menu opening offers the opposite action.
                                NIMClient.getService(FriendService::class.java)
                                    .removeFromBlackList(account)
                                    .setCallback(object :
                                        RequestCallback<Void?> {
                                        override fun onSuccess(param: Void?) {
                                            moreList[2] = ItemAdapterBean(
                                                getString(R.string.common_add_black_list),
                                                R.drawable.common_icon_black_list
                                            )
                                            ToastHelper.showToast(context, getString(R.string.update_success))
                                        }

                                        override fun onFailed(code: Int) {
                                            ToastHelper.showToast(context, getString(R.string.update_failed))
                                        }

                                        override fun onException(exception: Throwable?) {}
                                    })

                            } else if (message == getString(R.string.common_add_black_list)) {
                                // Adding to the blacklist asks for confirmation first; removing it
                                // (above) does not.
                                DoPopupWindowUtil.showTitleContentTip(
                                    this@PersonalHomePageActivity,
                                    cl_home_page, getString(R.string.common_sure_add_to_black),
                                    "", getString(R.string.cancel), getString(R.string.common_sure),
                                    object :
                                        PopupCallBack {
                                        override fun unSelect() {
                                        }

                                        override fun onSelect() {
                                            NIMClient.getService(FriendService::class.java)
                                                .addToBlackList(account)
                                                .setCallback(object :
                                                    RequestCallback<Void?> {
                                                    override fun onSuccess(param: Void?) {
                                                        moreList[2] = ItemAdapterBean(
                                                            getString(R.string.common_remove_black_list),
                                                            R.drawable.common_icon_black_list
                                                        )
                                                        ToastHelper.showToast(
                                                            context,
                                                            getString(R.string.update_success)
                                                        )
                                                    }

                                                    override fun onFailed(code: Int) {
                                                        ToastHelper.showToast(
                                                            context,
                                                            getString(R.string.update_failed)
                                                        )
                                                    }

                                                    override fun onException(exception: Throwable?) {}
                                                })
                                        }
                                    })
                            } else if (message == getString(R.string.common_complain)) {
                                // Passes the viewed userId under the key "groupId", together with
                                // type 2.
                                ARouter.getInstance().build("/app/complainHouse")
                                    .withInt("type", 2)
                                    .withInt("groupId", userId)
                                    .navigation()
                            } else if (message == getString(R.string.remove_friend)) {
                                onRemoveFriend()
                            }
                        }
                    })
            }
            // Branches on the switch state when the handler runs: checked asks for confirmation
            // and removes the manager role; unchecked adds it directly.
            R.id.sw_group_manager -> {
                if (sw_group_manager.isChecked) {
                    removeManagers()
                } else {
                    addManagers()
                }
            }
            // Durations are passed in seconds, for example 2 hours = 2 * 60 * 60 = 7200 and 24
            // hours = 86400.
            R.id.cl_house_mute -> {
                DoPopupWindowUtil.showPickerDoMore(
                    this,
                    cl_home_page,
                    muteList,
                    object : Function1<Any?> {
                        override fun call(obj: Any?) {
                            val message = (obj as ItemAdapterBean).message
                            if (message == String.format(getString(R.string.common_mute_minute), 5)) {
                                muteUser(5 * 60L)
                            } else if (message == String.format(getString(R.string.common_mute_minute), 30)) {
                                muteUser(30 * 60L)
                            } else if (message == String.format(getString(R.string.common_mute_hours), 2)) {
                                muteUser(2 * 60 * 60L)
                            } else if (message == String.format(getString(R.string.common_mute_hours), 24)) {
                                muteUser(24 * 60 * 60L)
                            } else if (message == String.format(getString(R.string.common_cancel_mute))) {
                                // A duration of 0 is how muteUser treats the cancel-mute choice.
                                muteUser(0L)
                            }
                        }
                    })
            }
            R.id.cl_remark_name -> {
                ARouter.getInstance().build("/app/updatePersonalInfo")
                    .withInt("type", 1)
                    .withString("account", account)
                    .navigation()
            }
            // The tip text is chosen from the current switch state; the actual change happens in
            // changeHouseManager after confirmation.
            R.id.sw_house_manager -> {
                DoPopupWindowUtil.showTitleContentTip(
                    this, cl_home_page,
                    getString(if (sw_house_manager.isChecked) R.string.common_remove_house_manager_tip else R.string.common_add_house_manager_tip),
                    "", getString(R.string.cancel), getString(R.string.sure), object :
                        PopupCallBack {
                        override fun onSelect() {
                            changeHouseManager()
                        }

                        override fun unSelect() {
                        }
                    })
            }
        }
    }

    // Always calls the SDK with mute set to true and the chosen duration; on success a positive
    // duration with 4 entries adds the cancel entry, and 0 with 5 entries removes the last one, so
    // the cancel entry appears at most once.
    private fun muteUser(time: Long) {
        var option = MemberOption(groupId, account)
        NIMClient.getService(ChatRoomService::class.java).markChatRoomTempMute(true, time, option)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    if (time > 0 && muteList.size == 4) {
                        muteList.add(ItemAdapterBean(getString(R.string.common_cancel_mute)))
                        tv_mute.visibility = View.VISIBLE
                    } else if (time == 0L && muteList.size == 5) {
                        muteList.removeAt(muteList.size - 1)
                        tv_mute.visibility = View.GONE
                    }
                    ToastUtil.showToast(getString(R.string.update_success))
                }

                override fun onFailed(code: Int) {
                    ToastUtil.showToast(getString(R.string.update_failed))
                }

                override fun onException(exception: Throwable?) {}
            })
    }

    // actType is 2 when the switch is currently checked and 1 otherwise; changeGroupManagerSuccess
    // later sets the switch checked only when the returned actType is 1.
    private fun changeHouseManager() {
        var body = ChangeGroupManagerBody()
        body.actedUserID = userId
        body.chatRoomID = groupId!!.toInt()
        body.userID = F.getInstance().userId
        if (sw_house_manager.isChecked) {
            body.actType = 2
        } else {
            body.actType = 1
        }
        presenter.changeGroupManager(body, !sw_house_manager.isChecked)
    }

    // Shows a progress dialog until the callback arrives; on success it writes the removal result
    // for the caller before finishing.
    private fun removeMember() {
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService::class.java).removeMember(groupId, account)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(o: Void?) {
                    DialogMaker.dismissProgressDialog()
                    makeIntent(account, isSetAdmin, true)
                    finish()
                    ToastHelper.showToastLong(context, R.string.update_success)
                }

                override fun onFailed(code: Int) {
                    DialogMaker.dismissProgressDialog()
                    // update_failed is formatted with the error code as its argument.
                    ToastHelper.showToastLong(context, String.format(getString(R.string.update_failed), code))
                }

                override fun onException(exception: Throwable) {
                    DialogMaker.dismissProgressDialog()
                }
            })
    }

    fun onRemoveFriend() {
        // Checks the network before showing the confirmation, so the popup never opens while
        // offline.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastHelper.showToast(context, R.string.network_is_not_available)
            return
        }
        DoPopupWindowUtil.showTitleContentTip(
            this,
            cl_home_page, getString(R.string.remove_friend_tip),
            "", getString(R.string.cancel), getString(R.string.common_sure),
            object :
                PopupCallBack {
                override fun unSelect() {
                }

                override fun onSelect() {
                    // 进入等待界面
                    DialogMaker.showProgressDialog(getContext(), "", true)

                    // The user preference decides whether the alias is deleted along with the
                    // friend.
                    val deleteAlias = UserPreferences.isDeleteFriendAndDeleteAlias()
                    NIMClient.getService(FriendService::class.java).deleteFriend(account, deleteAlias)
                        .setCallback(object :
                            RequestCallback<Void?> {
                            override fun onSuccess(param: Void?) {
                                DialogMaker.dismissProgressDialog()
                                ToastHelper.showToast(context, R.string.remove_friend_success)
                                // On success the page closes instead of refreshing its buttons.
                                finish()
                            }

                            override fun onFailed(code: Int) {
                                DialogMaker.dismissProgressDialog()
                                // 408: request timed out
                                if (code == 408) {
                                    ToastHelper.showToast(context, R.string.network_is_not_available)
                                } else {
                                    ToastHelper.showToast(context, "on failed:$code")
                                }
                            }

                            override fun onException(exception: Throwable?) {
                                DialogMaker.dismissProgressDialog()
                            }
                        })
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        // Unregisters the contact observer registered in initView.
        registerObserver(false)
    }

    private fun addManagers() {
        var list = arrayListOf<String>()
        // Sends a one-element list, so managers[0] below is the viewed member's updated record.
        list.add(account.toString())
        NIMClient.getService(TeamService::class.java).addManagers(groupId, list)
            .setCallback(object : RequestCallback<List<TeamMember>> {
                override fun onSuccess(managers: List<TeamMember>) {
                    ToastUtil.showSuccessToast(getString(R.string.update_success))
                    // Replacing viewMember with the returned record lets updateMemberInfo
                    // recompute from the new Manager type.
                    viewMember = managers[0]
                    updateMemberInfo()
                    sw_group_manager.isChecked = true
                }

                override fun onFailed(code: Int) {
                    DialogMaker.dismissProgressDialog()
                    ToastUtil.showSuccessToast(getString(R.string.update_failed))
                }

                override fun onException(exception: Throwable?) {}
            })
    }

    // Removal requires confirmation; cancelling re-checks the switch, because it may have changed
    // visually on click.
    private fun removeManagers() {
        DoPopupWindowUtil.showTitleContentTip(
            this, cl_home_page,
            getString(R.string.common_remove_group_manager_tip), "",
            getString(R.string.common_no), getString(R.string.common_yes),
            object :
                PopupCallBack {
                override fun onSelect() {
                    var list = arrayListOf<String?>()
                    list.add(account)
                    NIMClient.getService(TeamService::class.java).removeManagers(groupId, list)
                        .setCallback(object : RequestCallback<List<TeamMember>> {
                            override fun onSuccess(managers: List<TeamMember>) {
                                ToastUtil.showSuccessToast(getString(R.string.update_success))
                                // The returned record carries the new member type that
                                // updateMemberInfo reads.
                                viewMember = managers[0]
                                updateMemberInfo()
                                sw_group_manager.isChecked = false
                            }

                            override fun onFailed(code: Int) {
                                DialogMaker.dismissProgressDialog()
                                ToastUtil.showSuccessToast(getString(R.string.update_failed))
                            }

                            override fun onException(exception: Throwable?) {}
                        })
                }

                override fun unSelect() {
                    sw_group_manager.isChecked = true
                }
            })

    }

    // Looks up the own team member by account; the flags are set only when that member exists and
    // is a Manager or the Owner.
    private fun updateSelfIndentity() {
        val selfTeamMember = NimUIKit.getTeamProvider().getTeamMember(groupId, F.getInstance().getNetEaseAccid())
        if (selfTeamMember != null) {
            if (selfTeamMember.type === TeamMemberType.Manager) {
                isSelfManager = true
            } else if (selfTeamMember.type === TeamMemberType.Owner) {
                isSelfCreator = true
            }
        }
    }

    // Self: both controls hidden. Owner viewer: both shown. Manager viewer: for the Owner, only
    // the manager row; for a Normal member, only remove; otherwise neither. Any other viewer: both
    // hidden.
    private fun updateRemoveBtn() {
        if ((viewMember?.account == NimUIKit.getAccount())) {
            cl_detach_from_group.visibility = (View.GONE)
            cl_group_manager.visibility = View.GONE
        } else if (isSelfCreator) {
            cl_detach_from_group.visibility = (View.VISIBLE)
            cl_group_manager.visibility = View.VISIBLE
        } else if (isSelfManager) {
            if (viewMember.type == TeamMemberType.Owner) {
                cl_detach_from_group.visibility = (View.GONE)
                cl_group_manager.visibility = View.VISIBLE
            } else if (viewMember.type == TeamMemberType.Normal) {
                cl_detach_from_group.visibility = (View.VISIBLE)
                cl_group_manager.visibility = View.GONE
            } else {
                cl_detach_from_group.visibility = (View.GONE)
                cl_group_manager.visibility = View.GONE
            }
        } else {
            cl_detach_from_group.visibility = (View.GONE)
            cl_group_manager.visibility = (View.GONE)
        }
    }

    // The result carries the removed account, whether that member was a manager, and the removal
    // flag.
    private fun makeIntent(account: String?, isSetAdmin: Boolean, value: Boolean) {
        var intent = Intent()
        intent.putExtra(EXTRA_ID, account)
        intent.putExtra(EXTRA_ISADMIN, isSetAdmin)
        intent.putExtra(EXTRA_ISREMOVE, value)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun getLayout(): Int {
        return R.layout.activity_personal_home_page
    }

    override fun isWhiteTheme(): Boolean {
        return true
    }

    override fun getPresenter(): PersonalHomePagePresenter {
        return PersonalHomePagePresenter()
    }

    override fun setPersonalInfo(info: PersonalInfo) {
        // Both row visibilities come from the server's display flags; the house-manager switch is
        // checked only when the identity value equals 8.
        cl_house_manager.visibility = if (info.getGroupUserIDent().isDisplay) View.VISIBLE else View.GONE
        sw_house_manager.isChecked = info.getGroupUserIDent().getIDentValue() == 8
        cl_house_mute.visibility = if (info.getUserMute().isDisplay) View.VISIBLE else View.GONE
        // The signature arrives Base64-encoded and is decoded to bytes, then to a string with the
        // platform default charset.
        tv_personal_sign.text = String(Base64.decode(info.getUserSign().toByteArray(), Base64.DEFAULT))
        // The location row is filled only when a non-empty city is present; otherwise the layout's
        // text stays.
        if (info.locationInfo != null && !TextUtils.isEmpty(info.locationInfo.city)) {
            tv_location.text = ("地区：" + info.locationInfo.city)
        }
        tv_account.text = ("寞客号：" + info.getMokowID().toString())
        // Overwrites any team nickname stored by requestMemberInfo.
        value = info.groupName
    }

    override fun changeGroupManagerSuccess(result: ChangeGroupManagerBody) {
        // Sets the switch from the confirmed action type rather than from the request state.
        sw_house_manager.isChecked = result.actType == 1
    }

    companion object {
        /**
         * Opens the profile of a member of a circle's chat room (roomId): the member's app and IM ids.
         */
        @JvmStatic
        fun start(context: Context, roomId: Int, userId: Int, account: String?) {
            // Uses the same extra keys that the injector reads, with roomId passed as a string so
            // groupId stays a String.
            context.startActivity(Intent(context, PersonalHomePageActivity::class.java)
                .putExtra("type", SessionTypeEnum.ChatRoom).putExtra("userId", userId)
                .putExtra("groupId", roomId.toString()).putExtra("account", account))
        }
    }
}
