/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo.UserService): the accounts'
 * profiles kept by the in-process IM server (the UIKit's user info provider reads them here).
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {

    /** null for an account the server does not know. */
    NimUserInfo getUserInfo(String account);

    /** The profiles of the known accounts among accounts, in that order. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
