/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.ChatRoomService): chat rooms on
 * the in-process IM server, entered by the logged-in account.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.List;

public interface ChatRoomService {

    /**
     * A room the server does not know yet is opened on entering (the real ones are made by the
     * backend; NimServer.createChatRoom names one).
     */
    InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

    void exitChatRoom(String roomId);

    /**
     * Only after entering (else RES_ENONEXIST) and not while muted (RES_CHATROOM_MUTED); the
     * members in the room get it through ChatRoomServiceObserver. resend is ignored.
     */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** Up to limit messages older than startTime, newest first (as the real SDK). */
    InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit);

    /** The members among accounts that have been in the room. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts);

    /**
     * Mutes the member for duration seconds (0 lifts it). The stand-in lets any account that is in
     * the room do it; notify is ignored.
     */
    InvocationFuture<Void> markChatRoomTempMute(boolean notify, long duration, MemberOption option);
}
