/*
 * Stand-in for the NIM UIKit's RecentContactsCallback (com.netease.nim.uikit.business.recent): what
 * RecentContactsFragment asks its host, on the main thread.
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {

    /** After the first load of the list. */
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The list's text for a custom message; null for the fragment's own. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The list's text for a tip message; null for the fragment's own. */
    String getDigestOfTipMsg(RecentContact recent);
}
