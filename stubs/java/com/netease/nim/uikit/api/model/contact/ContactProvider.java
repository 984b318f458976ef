/*
 * Stand-in for the NIM UIKit's contact provider (com.netease.nim.uikit.api.model.contact): answers
 * from the IM stand-in's FriendService.
 */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

public class ContactProvider {

    /** The alias the logged-in account gave account; null when none or not a friend. */
    public String getAlias(String account) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        return friend == null ? null : friend.getAlias();
    }
}
