/*
 * Stand-in for the NIM UIKit's SessionHelper (com.netease.nim.uikit.common): opens the UIKit
 * stand-in's plain chat screen (MessageActivity) on a P2P or team session.
 */
package com.netease.nim.uikit.common;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class SessionHelper {

    private SessionHelper() {
    }

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    /**
     * The app's fork of the UIKit took a third argument, passed as true when the matchmaker's chat
     * is opened; what it changed is not known, and the plain chat screen opens the same.
     */
    public static void startP2PSession(Context context, String account, boolean flag) {
        startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }
}
