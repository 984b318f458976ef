/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.attachment.MsgAttachment): the
 * attachment of a custom message. The in-process server passes attachments on as objects, so no
 * JSON form is needed.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
