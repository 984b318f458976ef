/*
 * Stand-in for the NIM UIKit's ContactChangedObservable (com.netease.nim.uikit.api.model.contact):
 * passes the IM stand-in's friend and black list notifications (FriendServiceObserve) on to the
 * registered ContactChangedObservers, on the main thread.
 */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    private final Observer<FriendChangedNotify> friendObserver = notify -> {
        for (ContactChangedObserver observer : observers) {
            if (!notify.getAddedOrUpdatedFriendAccounts().isEmpty()) {
                observer.onAddedOrUpdatedFriends(notify.getAddedOrUpdatedFriendAccounts());
            }
            if (!notify.getDeletedFriends().isEmpty()) {
                observer.onDeletedFriends(notify.getDeletedFriends());
            }
        }
    };

    private final Observer<BlackListChangedNotify> blackListObserver = notify -> {
        for (ContactChangedObserver observer : observers) {
            if (!notify.getAddedAccounts().isEmpty()) {
                observer.onAddUserToBlackList(notify.getAddedAccounts());
            }
            if (!notify.getRemovedAccounts().isEmpty()) {
                observer.onRemoveUserFromBlackList(notify.getRemovedAccounts());
            }
        }
    };

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        subscribe();
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** Registers with the IM stand-in; done on each call, so it follows a reset of its state. */
    public void subscribe() {
        FriendServiceObserve service = NIMClient.getService(FriendServiceObserve.class);
        service.observeFriendChangedNotify(friendObserver, true);
        service.observeBlackListChangedNotify(blackListObserver, true);
    }
}
