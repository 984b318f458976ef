/*
 * Shows the NIM UI kit's recent-contacts list inside this fragment's container and customises it
 * through a RecentContactsCallback. The callback supplies digest text for some attachments and tip
 * messages, and it opens a chat when an item is tapped. initView builds the list once through
 * addRecentContactsFragment.
 */
package com.dratetra.mokemen.view.fragment

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.mokemen.R
import com.netease.nim.uikit.business.recent.RecentContactsCallback
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nim.uikit.common.SessionHelper
import com.netease.nim.uikit.common.extension.GuessAttachment
import com.netease.nim.uikit.common.extension.MultiRetweetAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Its layout is only a container for the NIM RecentContactsFragment it holds in the fragment property.
 */
class SessionListFragment : BaseFragment<BasePresenter<BaseView>>() {
    override fun getLayout(): Int {
       return R.layout.fragment_session_list;
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    /**
     * Null until addRecentContactsFragment runs; after that it points at the fragment currently in
     * fl_recent_contacts.
     */
    var fragment: RecentContactsFragment? = null

    override fun initView() {
        addRecentContactsFragment()

    }


    /**
     * Each call creates a new RecentContactsFragment and callback, replacing the previous one in
     * fragment and in the container.
     */
    fun addRecentContactsFragment() {
        fragment = RecentContactsFragment()
        fragment?.setCallback(object : RecentContactsCallback {
            override fun onRecentContactsLoaded() {

            }

            // GuessAttachment shows its value's desc and MultiRetweetAttachment a fixed label
            // string; any other attachment gets null.
            override fun getDigestOfAttachment(
                recentContact: RecentContact?,
                attachment: MsgAttachment?
            ): String? {
                if (attachment is GuessAttachment) {
                    return (attachment as GuessAttachment).value.desc
                } else if (attachment is MultiRetweetAttachment) {
                    return "[聊天记录]"
                }
                return null
            }

            override fun getDigestOfTipMsg(recent: RecentContact?): String? {
                val uuid: String? = recent?.recentMessageId
                // Looks up the message through a one-element uuid list built from recentMessageId;
                // a null recent puts the text "null" in the list.
                val list: MutableList<String> = ArrayList(1)
                list.add(recent?.recentMessageId.toString())

                val msgService =
                    NIMClient.getService(MsgService::class.java)
                val msgs: List<IMMessage>? = msgService.queryMessageListByUuidBlock(list)

                // Uses the first result's remote extension entry "content"; no result or no entry
                // gives null, and a non-String value throws ClassCastException.
                return msgs?.firstOrNull()?.remoteExtension?.get("content") as String?
            }

            override fun onUnreadCountChange(unreadCount: Int) {

            }

            override fun onItemClick(recent: RecentContact?) {
                // A null contact or session type throws NotImplementedError; P2P and Team open a
                // chat by contactId, SUPER_TEAM is ignored, and None, System and ChatRoom throw.
                when (recent?.sessionType ?: throw NotImplementedError()) {
                    SessionTypeEnum.P2P -> SessionHelper.startP2PSession(
                        activity,
                        recent.contactId
                    )
                    SessionTypeEnum.SUPER_TEAM -> {
                    }
                    SessionTypeEnum.Team -> SessionHelper.startTeamSession(
                        activity,
                        recent.contactId
                    )
                    SessionTypeEnum.None -> throw NotImplementedError()
                    SessionTypeEnum.System -> throw NotImplementedError()
                    SessionTypeEnum.ChatRoom -> throw NotImplementedError()
                }
            }

        });
        // commitAllowingStateLoss lets the replace run even after the state is saved, at the cost
        // of losing it if the state is later restored.
        childFragmentManager.beginTransaction().replace(R.id.fl_recent_contacts, fragment!!).commitAllowingStateLoss()
    }
}
