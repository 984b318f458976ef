/*
 * Stand-in for the NIM UIKit's ContactChangedObserver (com.netease.nim.uikit.api.model.contact):
 * told of changes to the logged-in account's friends and black list.
 */
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

public interface ContactChangedObserver {

    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> accounts);

    void onRemoveUserFromBlackList(List<String> accounts);
}
