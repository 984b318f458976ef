/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.StatusCode): the login state of this
 * client against the in-process IM server, as AuthServiceObserver.observeOnlineStatus reports it.
 */
package com.netease.nimlib.sdk;

/**
 * Only two login states in this stub, unlike the NetEase IM SDK, whose StatusCode also has states
 * such as CONNECTING, LOGINING, NET_BROKEN and KICKOUT.
 */
public enum StatusCode {
    UNLOGIN,
    LOGINED
}
