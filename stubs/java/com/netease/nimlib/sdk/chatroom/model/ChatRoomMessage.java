/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage): a
 * message of a chat room; its session id is the room id. The room's history on the in-process IM
 * server is one list that every member reads.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A class with a public constructor in this stub, whereas in the NetEase IM SDK ChatRoomMessage is
 * an interface built through ChatRoomMessageBuilder; here every message is fixed as text.
 */
public class ChatRoomMessage extends IMMessage {

    public ChatRoomMessage(String uuid, String roomId, String fromAccount, String content, long time) {
        super(uuid, roomId, SessionTypeEnum.ChatRoom, fromAccount, MsgTypeEnum.text, content, null, null, time);
    }
}
