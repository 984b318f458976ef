/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo): a chat
 * room as the in-process IM server knows it.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomInfo {

    private final String name;
    private final int onlineUserCount;

    public ChatRoomInfo(String name, int onlineUserCount) {
        this.name = name;
        this.onlineUserCount = onlineUserCount;
    }

    public String getName() {
        return name;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
