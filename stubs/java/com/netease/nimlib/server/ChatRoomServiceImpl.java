/*
 * Part of the NetEase IM SDK stand-in: ChatRoomService and ChatRoomServiceObserver over the
 * in-process server (NimServer), for the logged-in account.
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.ArrayList;
import java.util.List;

final class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {

    @Override
    public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            if (server.current == null) {
                return NimFuture.code(ResponseCode.RES_ETIMEOUT);
            }
            NimServer.RoomState room = server.room(data.getRoomId());
            room.member(server.current);
            room.online.add(server.current);
            return NimFuture.of(ResponseCode.RES_SUCCESS,
                    new EnterChatRoomResultData(new ChatRoomInfo(room.name, room.online.size())));
        }
    }

    @Override
    public void exitChatRoom(String roomId) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            NimServer.RoomState room = server.rooms.get(roomId);
            if (room != null && server.current != null) {
                room.online.remove(server.current);
            }
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            return NimFuture.code(server.send(server.current, message));
        }
    }

    @Override
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        synchronized (NimServer.LOCK) {
            NimServer.RoomState room = NimServer.get().rooms.get(roomId);
            if (room == null) {
                return NimFuture.code(ResponseCode.RES_ENONEXIST);
            }
            List<ChatRoomMessage> found = new ArrayList<>();
            for (int i = room.messages.size() - 1; i >= 0 && found.size() < limit; i--) {
                ChatRoomMessage message = room.messages.get(i);
                if (message.getTime() <= startTime) {
                    found.add(message);
                }
            }
            return NimFuture.of(ResponseCode.RES_SUCCESS, found);
        }
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        synchronized (NimServer.LOCK) {
            NimServer.RoomState room = NimServer.get().rooms.get(roomId);
            if (room == null) {
                return NimFuture.code(ResponseCode.RES_ENONEXIST);
            }
            List<ChatRoomMember> found = new ArrayList<>();
            for (String account : accounts) {
                ChatRoomMember member = room.members.get(account);
                if (member != null) {
                    found.add(member);
                }
            }
            return NimFuture.of(ResponseCode.RES_SUCCESS, found);
        }
    }

    /**
     * notify is ignored, so no room notification is sent, unlike the SDK, which broadcasts one
     * when it is true. Any account online in the room may mute anyone here, where the SDK asks for
     * creator or manager rights.
     */
    @Override
    public InvocationFuture<Void> markChatRoomTempMute(boolean notify, long duration, MemberOption option) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            NimServer.RoomState room = server.rooms.get(option.getRoomId());
            if (server.current == null) {
                return NimFuture.code(ResponseCode.RES_ETIMEOUT);
            }
            if (room == null || !room.online.contains(server.current)) {
                return NimFuture.code(ResponseCode.RES_FORBIDDEN);
            }
            String account = option.getAccount();
            if (account == null || account.isEmpty()) {
                return NimFuture.code(ResponseCode.RES_EPARAM);
            }
            ChatRoomMember old = room.member(account);
            long until = duration > 0 ? System.currentTimeMillis() + duration * 1000 : 0;
            room.members.put(account, new ChatRoomMember(old.isMuted(), until));
            return NimFuture.code(ResponseCode.RES_SUCCESS);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimServer.get().roomMessage.register(observer, register);
    }
}
