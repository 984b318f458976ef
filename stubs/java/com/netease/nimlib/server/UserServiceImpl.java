/*
 * Part of the NetEase IM SDK stand-in: UserService over the in-process server (NimServer).
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Profiles are read from NimServer's account table under its lock; fetchUserInfo answers at once
 * and skips unknown accounts.
 */
final class UserServiceImpl implements UserService {

    @Override
    public NimUserInfo getUserInfo(String account) {
        synchronized (NimServer.LOCK) {
            NimServer.Account known = NimServer.get().accounts.get(account);
            return known == null ? null : known.info;
        }
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                result.add(info);
            }
        }
        return NimFuture.of(ResponseCode.RES_SUCCESS, result);
    }
}
