/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder): makes
 * the chat room messages ChatRoomService.sendMessage sends, from the logged-in account.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.server.NimServer;

import java.util.UUID;

public final class ChatRoomMessageBuilder {

    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(UUID.randomUUID().toString(), roomId, NimServer.get().currentAccount(),
                text, System.currentTimeMillis());
    }
}
