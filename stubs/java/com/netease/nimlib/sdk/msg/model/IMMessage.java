/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model.IMMessage): one message. The
 * in-process IM server keeps one copy per account, as each real client keeps its own: sessionId is
 * the other side of a P2P session (the receiver for the sender, the sender for the receiver) or
 * the team / chat room id. Made by MessageBuilder; the server makes the copies.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * Holds a message in a class with a public constructor, where the SDK's IMMessage is an interface;
 * uuid, time and attachment are fixed at construction, with no setter for the attachment such as
 * the SDK has.
 */
public class IMMessage {

    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    private final long time;
    private String content;
    private Map<String, Object> remoteExtension;

    public IMMessage(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount,
                     MsgTypeEnum msgType, String content, MsgAttachment attachment,
                     Map<String, Object> remoteExtension, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.remoteExtension = remoteExtension;
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    /** The text of a tip message (MessageBuilder.createTipMessage makes it empty). */
    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    /** The sender's extra fields, passed on to the receivers; null when none were set. */
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    /** Milliseconds since the epoch; the server stamps a sent message with the time it got it. */
    public long getTime() {
        return time;
    }
}
