/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend.model.AddFriendData): a friend
 * request for FriendService.addFriend.
 */
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {

    private final String account;
    private final VerifyType verifyType;

    /** msg, the request's note, is not kept: the stand-in has no system messages to carry it. */
    public AddFriendData(String account, VerifyType verifyType, String msg) {
        this.account = account;
        this.verifyType = verifyType;
    }

    public String getAccount() {
        return account;
    }

    public VerifyType getVerifyType() {
        return verifyType;
    }
}
