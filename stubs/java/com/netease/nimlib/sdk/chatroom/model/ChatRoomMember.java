/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember): an
 * account's standing in a chat room. A snapshot: the server makes a new one on each change.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {

    private final boolean muted;
    private final long tempMuteUntil;

    /** tempMuteUntil: the end of a temporary mute, in milliseconds since the epoch (0: none). */
    public ChatRoomMember(boolean muted, long tempMuteUntil) {
        this.muted = muted;
        this.tempMuteUntil = tempMuteUntil;
    }

    /** Put in the room's mute list; nothing the app calls does that, so this stays false. */
    public boolean isMuted() {
        return muted;
    }

    public boolean isTempMuted() {
        return tempMuteUntil > System.currentTimeMillis();
    }
}
