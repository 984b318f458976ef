/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend.model.FriendChangedNotify): which
 * friends of the logged-in account were added, changed or deleted.
 */
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class FriendChangedNotify {

    private final List<String> addedOrUpdated;
    private final List<String> deleted;

    public FriendChangedNotify(List<String> addedOrUpdated, List<String> deleted) {
        this.addedOrUpdated = addedOrUpdated;
        this.deleted = deleted;
    }

    public List<String> getAddedOrUpdatedFriendAccounts() {
        return addedOrUpdated;
    }

    public List<String> getDeletedFriends() {
        return deleted;
    }
}
