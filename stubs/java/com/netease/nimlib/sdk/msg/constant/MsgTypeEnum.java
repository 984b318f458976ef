/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum): the message
 * kinds the stand-in carries (text, tip, custom attachment).
 */
package com.netease.nimlib.sdk.msg.constant;

/**
 * Has three kinds, where the SDK's enum also has image, audio, video, file and others.
 */
public enum MsgTypeEnum {
    text,
    tip,
    custom
}
