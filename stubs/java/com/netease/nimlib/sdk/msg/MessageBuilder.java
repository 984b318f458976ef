/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): makes the messages
 * MsgService.sendMessage sends to the in-process IM server, from the logged-in account.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.NimServer;

import java.util.UUID;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return create(sessionId, sessionType, MsgTypeEnum.text, text, null, System.currentTimeMillis());
    }

    /** Its text is set with setContent, its data with setRemoteExtension. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip, "", null, System.currentTimeMillis());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType,
                                                String content, MsgAttachment attachment) {
        return create(sessionId, sessionType, MsgTypeEnum.custom, content, attachment, System.currentTimeMillis());
    }

    /** An anchor for queryMessageListEx; time 0 stands for "now". */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return create(sessionId, sessionType, MsgTypeEnum.text, "", null, time);
    }

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                    String content, MsgAttachment attachment, long time) {
        return new IMMessage(UUID.randomUUID().toString(), sessionId, sessionType,
                NimServer.get().currentAccount(), type, content, attachment, null, time);
    }
}
