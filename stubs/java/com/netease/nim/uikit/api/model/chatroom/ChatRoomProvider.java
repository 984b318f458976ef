/*
 * Stand-in for the NIM UIKit's chat room provider (com.netease.nim.uikit.api.model.chatroom):
 * answers from the IM stand-in's ChatRoomService.
 */
package com.netease.nim.uikit.api.model.chatroom;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.Collections;
import java.util.List;

public class ChatRoomProvider {

    /** member is null (and success false) when account has never been in the room. */
    public void fetchMember(String roomId, String account, SimpleCallback<ChatRoomMember> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        ChatRoomMember member = result == null || result.isEmpty() ? null : result.get(0);
                        callback.onResult(member != null, member, member != null ? code : ResponseCode.RES_ENONEXIST);
                    }
                });
    }
}
