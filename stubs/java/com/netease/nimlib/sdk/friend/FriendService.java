/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend.FriendService): the logged-in
 * account's friends, aliases and black list on the in-process IM server.
 */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;
import java.util.Map;

public interface FriendService {

    /**
     * DIRECT_ADD makes the two accounts friends at once. VERIFY_REQUEST leaves a request with the
     * other account; the two become friends when that account asks back (the stand-in's way of
     * accepting, as the app has no screen for requests).
     */
    InvocationFuture<Void> addFriend(AddFriendData data);

    /** Ends the friendship on both sides; deleteAlias also forgets the alias given to them. */
    InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias);

    /** Only a friend's fields can be changed (else RES_ENONEXIST). */
    InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields);

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();

    /** null when account is not a friend. */
    Friend getFriendByAccount(String account);

    /** Messages from an account in the black list are refused (RES_IN_BLACK_LIST to the sender). */
    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);
}
