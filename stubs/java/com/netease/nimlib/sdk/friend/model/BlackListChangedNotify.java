/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend.model.BlackListChangedNotify):
 * which accounts the logged-in account put in or took out of its black list.
 */
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class BlackListChangedNotify {

    private final List<String> added;
    private final List<String> removed;

    public BlackListChangedNotify(List<String> added, List<String> removed) {
        this.added = added;
        this.removed = removed;
    }

    public List<String> getAddedAccounts() {
        return added;
    }

    public List<String> getRemovedAccounts() {
        return removed;
    }
}
