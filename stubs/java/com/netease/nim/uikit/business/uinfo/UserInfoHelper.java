/*
 * Stand-in for the NIM UIKit's UserInfoHelper (com.netease.nim.uikit.business.uinfo): the name the
 * UIKit stand-in's screens show for an account.
 */
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoHelper {

    private UserInfoHelper() {
    }

    /** The alias given to the account, else its profile name, else the account itself. */
    public static String getUserDisplayName(String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }
}
