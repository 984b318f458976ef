/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData):
 * the answer to entering a chat room.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {

    private final ChatRoomInfo roomInfo;

    public EnterChatRoomResultData(ChatRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public ChatRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
