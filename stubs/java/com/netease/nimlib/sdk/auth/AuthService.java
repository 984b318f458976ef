/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth.AuthService): logs this client in
 * to and out of the in-process IM server (com.netease.nimlib.server.NimServer).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    /**
     * An account the server has not seen yet is registered with the given token; a known one must
     * give its token (else RES_EUIDPASS). Logging in replaces the account logged in before.
     */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
