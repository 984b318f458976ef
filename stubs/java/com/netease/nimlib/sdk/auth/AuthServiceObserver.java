/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth.AuthServiceObserver): reports the
 * client's login state (LOGINED / UNLOGIN) on each login and logout.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {

    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
