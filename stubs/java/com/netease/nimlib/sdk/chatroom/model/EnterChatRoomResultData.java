/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData):
 * the answer to entering a chat room.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {

    private final ChatRoomInfo roomInfo;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(ChatRoomInfo roomInfo, ChatRoomMember member) {
        this.roomInfo = roomInfo;
        this.member = member;
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The entering account's own member entry. */
    public ChatRoomMember getMember() {
        return member;
    }
}
