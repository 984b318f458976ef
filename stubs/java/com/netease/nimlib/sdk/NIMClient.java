/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.NIMClient): keeps the IM server's state
 * in process (com.netease.nimlib.server.NimServer: accounts, friends, black lists, messages, recent
 * contacts, chat rooms, teams, custom notifications) instead of talking to NetEase's servers.
 * getService(XService.class) returns the implementation of that service.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.server.NimServer;

public final class NIMClient {

    private NIMClient() {
    }

    /**
     * As the real SDK: a non-null info logs that account in at once (auto login with the account
     * and token saved by an earlier login). context and options are not needed by the stand-in.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            NimServer.get().login(info);
        }
    }

    public static <T> T getService(Class<T> service) {
        return NimServer.service(service);
    }

    public static StatusCode getStatus() {
        // Worked out only from whether an account is logged in, so this stub never reports the
        // SDK's connecting, syncing or kicked-out states.
        return NimServer.get().currentAccount() == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    /** The stand-in puts nothing in the status bar, so there is nothing to switch. */
    public static void toggleNotification(boolean on) {
    }
}
