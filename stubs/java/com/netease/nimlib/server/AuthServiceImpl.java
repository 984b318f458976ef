/*
 * Part of the NetEase IM SDK stand-in: AuthService and AuthServiceObserver over the in-process
 * server (NimServer).
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Login and logout go straight to the in-process NimServer and answer at once; a failed login
 * answers null.
 */
final class AuthServiceImpl implements AuthService, AuthServiceObserver {

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        int code = NimServer.get().login(info);
        return NimFuture.of(code, code == ResponseCode.RES_SUCCESS ? info : null);
    }

    @Override
    public void logout() {
        NimServer.get().logout();
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimServer.get().onlineStatus.register(observer, register);
    }
}
