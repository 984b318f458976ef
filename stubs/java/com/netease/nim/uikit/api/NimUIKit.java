/*
 * Stand-in for the NIM UIKit's entry point (com.netease.nim.uikit.api.NimUIKit): the logged-in
 * account and the providers, which answer from the in-process IM stand-in (NIMClient).
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.chatroom.ChatRoomProvider;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.server.NimServer;

public final class NimUIKit {

    private static final UserInfoProvider USER_INFO_PROVIDER = new UserInfoProvider();
    private static final ContactProvider CONTACT_PROVIDER = new ContactProvider();
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    private static final ChatRoomProvider CHAT_ROOM_PROVIDER = new ChatRoomProvider();
    private static final ContactChangedObservable CONTACT_CHANGED_OBSERVABLE = new ContactChangedObservable();

    private static String account;

    private NimUIKit() {
    }

    /** Call after NIMClient.init: starts passing the IM stand-in's contact changes on. */
    public static void init(Context context) {
        // Only the contact observable is hooked up here, while the real init also sets up the
        // UIKit's options and caches.
        CONTACT_CHANGED_OBSERVABLE.subscribe();
    }

    public static void loginSuccess(String account) {
        NimUIKit.account = account;
    }

    public static void logout() {
        account = null;
    }

    /** The account given to loginSuccess, else the one the IM stand-in is logged in as (auto login). */
    public static String getAccount() {
        // The real UIKit gives only the account stored by loginSuccess or setAccount, and null
        // before that, with no fallback to the IM client's login.
        return account != null ? account : NimServer.get().currentAccount();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    public static ContactProvider getContactProvider() {
        return CONTACT_PROVIDER;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static ChatRoomProvider getChatRoomProvider() {
        return CHAT_ROOM_PROVIDER;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return CONTACT_CHANGED_OBSERVABLE;
    }
}
