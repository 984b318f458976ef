/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum): the kinds
 * of session. Exactly the constants the app's `when` over it names (SessionListFragment.kt), so that
 * it stays exhaustive.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    SUPER_TEAM,
    System,
    ChatRoom
}
