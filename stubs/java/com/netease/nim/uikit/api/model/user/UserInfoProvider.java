/*
 * Stand-in for the NIM UIKit's user info provider (com.netease.nim.uikit.api.model.user): answers
 * the accounts' profiles from the IM stand-in's UserService.
 */
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class UserInfoProvider {

    /** A NimUserInfo, or null for an account the IM server does not know. */
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** result is a NimUserInfo; success is false for an unknown account. */
    public void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback) {
        getUserInfoAsync(Collections.singletonList(account), (success, result, code) -> {
            boolean found = success && result != null && !result.isEmpty();
            callback.onResult(found, found ? result.get(0) : null, found ? code : ResponseCode.RES_ENONEXIST);
        });
    }

    /** The profiles of the known accounts among accounts. */
    public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<NimUserInfo>> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(
                new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        callback.onResult(code == ResponseCode.RES_SUCCESS, result, code);
                    }
                });
    }
}
