/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.friend.model.Friend): a friend of the
 * logged-in account, with the alias it gave them.
 */
package com.netease.nimlib.sdk.friend.model;

public class Friend {

    private final String alias;

    public Friend(String alias) {
        this.alias = alias;
    }

    /** null when none was given. */
    public String getAlias() {
        return alias;
    }
}
