/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.MsgService): the logged-in
 * account's messages and recent sessions on the in-process IM server.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    /**
     * Sends a P2P or team message as the logged-in account: stored for the sender and each
     * receiver, whose recent sessions (and unread counts) change; a receiver that is logged in
     * gets it through MsgServiceObserve. resend is ignored.
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The logged-in account's recent sessions, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Adds an empty session to the logged-in account's recent sessions (when saveToDB and there is
     * none yet) and returns it; tag is not kept.
     */
    RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag,
                                           long time, boolean saveToDB);

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after it, by time. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                         int limit, boolean asc);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();
}
