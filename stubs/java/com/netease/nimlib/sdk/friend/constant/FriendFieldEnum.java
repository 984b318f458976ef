/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend.constant.FriendFieldEnum): the
 * friend fields FriendService.updateFriendFields can change.
 */
package com.netease.nimlib.sdk.friend.constant;

/**
 * Has ALIAS alone, while the SDK's enum also has other friend fields such as EXTENSION.
 */
public enum FriendFieldEnum {
    ALIAS
}
