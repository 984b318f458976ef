/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember): an
 * account in a chat room. A snapshot: the server makes a new one on each change.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {

    private final String roomId;
    private final String account;
    private final boolean muted;
    private final long tempMuteUntil;

    /** tempMuteUntil: the end of a temporary mute, in milliseconds since the epoch (0: none). */
    public ChatRoomMember(String roomId, String account, boolean muted, long tempMuteUntil) {
        this.roomId = roomId;
        this.account = account;
        this.muted = muted;
        this.tempMuteUntil = tempMuteUntil;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    /** Put in the room's mute list; nothing the app calls does that, so this stays false. */
    public boolean isMuted() {
        return muted;
    }

    public boolean isTempMuted() {
        return tempMuteUntil > System.currentTimeMillis();
    }
}
