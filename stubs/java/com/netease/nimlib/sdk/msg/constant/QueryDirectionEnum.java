/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum): which
 * side of the anchor message MsgService.queryMessageListEx reads.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
