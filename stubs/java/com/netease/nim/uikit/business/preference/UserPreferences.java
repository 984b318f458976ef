/*
 * Stand-in for the NIM UIKit's UserPreferences (com.netease.nim.uikit.business.preference): nothing
 * in the app sets the preference, so the UIKit's default applies.
 */
package com.netease.nim.uikit.business.preference;

public final class UserPreferences {

    private UserPreferences() {
    }

    /** false: deleting a friend keeps the alias given to them (the UIKit's default). */
    public static boolean isDeleteFriendAndDeleteAlias() {
        return false;
    }
}
