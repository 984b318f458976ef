/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model.RecentContact): one entry of
 * an account's recent sessions on the in-process IM server, with its last message and unread
 * count. A snapshot: the server makes a new one on each change.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Keeps a session entry in a class, where the SDK's RecentContact is an interface; it has no tag
 * or extension, which the SDK lets callers get and set.
 */
public class RecentContact {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final IMMessage recent;
    private final long time;
    private final int unreadCount;

    /** recent: the session's last message, null for an empty session (createEmptyRecentContact). */
    public RecentContact(String contactId, SessionTypeEnum sessionType, IMMessage recent, long time,
                         int unreadCount) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.recent = recent;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    /** recent with another unread count. */
    public RecentContact(RecentContact recent, int unreadCount) {
        this(recent.contactId, recent.sessionType, recent.recent, recent.time, unreadCount);
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recent == null ? null : recent.getUuid();
    }

    public MsgTypeEnum getMsgType() {
        return recent == null ? MsgTypeEnum.text : recent.getMsgType();
    }

    public String getContent() {
        return recent == null ? "" : recent.getContent();
    }

    public MsgAttachment getAttachment() {
        return recent == null ? null : recent.getAttachment();
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
