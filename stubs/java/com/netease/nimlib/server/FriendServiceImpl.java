/*
 * Part of the NetEase IM SDK stand-in: FriendService and FriendServiceObserve over the in-process
 * server (NimServer), for the logged-in account.
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class FriendServiceImpl implements FriendService, FriendServiceObserve {

    /**
     * A VERIFY_REQUEST only records a pending request on the other account, and no system message
     * or observer event reaches it, unlike the SDK. That account's own addFriend, of either verify
     * type, then makes both friends, where the SDK accepts through ackAddFriendRequest.
     */
    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            String other = data.getAccount();
            int code = check(server, other);
            if (code != ResponseCode.RES_SUCCESS) {
                return NimFuture.code(code);
            }
            NimServer.Account self = server.account(server.current);
            NimServer.Account them = server.account(other);
            if (!self.friends.contains(other)) {
                if (data.getVerifyType() == VerifyType.DIRECT_ADD || self.friendRequests.contains(other)) {
                    self.friends.add(other);
                    them.friends.add(self.id);
                    self.friendRequests.remove(other);
                    them.friendRequests.remove(self.id);
                    server.friendsChanged(self.id, Collections.singletonList(other), Collections.emptyList());
                    server.friendsChanged(other, Collections.singletonList(self.id), Collections.emptyList());
                } else {
                    them.friendRequests.add(self.id);
                }
            }
            return NimFuture.code(ResponseCode.RES_SUCCESS);
        }
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            int code = check(server, account);
            if (code != ResponseCode.RES_SUCCESS) {
                return NimFuture.code(code);
            }
            NimServer.Account self = server.account(server.current);
            if (!self.friends.remove(account)) {
                return NimFuture.code(ResponseCode.RES_ENONEXIST);
            }
            server.account(account).friends.remove(self.id);
            if (deleteAlias) {
                self.aliases.remove(account);
            }
            server.friendsChanged(self.id, Collections.emptyList(), Collections.singletonList(account));
            server.friendsChanged(account, Collections.emptyList(), Collections.singletonList(self.id));
            return NimFuture.code(ResponseCode.RES_SUCCESS);
        }
    }

    @Override
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            int code = check(server, account);
            if (code != ResponseCode.RES_SUCCESS) {
                return NimFuture.code(code);
            }
            NimServer.Account self = server.account(server.current);
            if (!self.friends.contains(account)) {
                return NimFuture.code(ResponseCode.RES_ENONEXIST);
            }
            if (fields.containsKey(FriendFieldEnum.ALIAS)) {
                Object alias = fields.get(FriendFieldEnum.ALIAS);
                self.aliases.put(account, alias == null ? null : alias.toString());
            }
            server.friendsChanged(self.id, Collections.singletonList(account), Collections.emptyList());
            return NimFuture.code(ResponseCode.RES_SUCCESS);
        }
    }

    @Override
    public boolean isMyFriend(String account) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            return server.current != null && server.account(server.current).friends.contains(account);
        }
    }

    @Override
    public List<String> getFriendAccounts() {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            return server.current == null ? new ArrayList<>() : new ArrayList<>(server.account(server.current).friends);
        }
    }

    @Override
    public Friend getFriendByAccount(String account) {
        synchronized (NimServer.LOCK) {
            if (!isMyFriend(account)) {
                return null;
            }
            NimServer server = NimServer.get();
            return new Friend(server.account(server.current).aliases.get(account));
        }
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            int code = check(server, account);
            if (code == ResponseCode.RES_SUCCESS && server.account(server.current).blackList.add(account)) {
                server.blackListChanged.notify(new BlackListChangedNotify(Collections.singletonList(account),
                        Collections.emptyList()));
            }
            return NimFuture.code(code);
        }
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            int code = check(server, account);
            if (code == ResponseCode.RES_SUCCESS && server.account(server.current).blackList.remove(account)) {
                server.blackListChanged.notify(new BlackListChangedNotify(Collections.emptyList(),
                        Collections.singletonList(account)));
            }
            return NimFuture.code(code);
        }
    }

    @Override
    public List<String> getBlackList() {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            return server.current == null ? new ArrayList<>() : new ArrayList<>(server.account(server.current).blackList);
        }
    }

    @Override
    public boolean isInBlackList(String account) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            return server.current != null && server.account(server.current).blackList.contains(account);
        }
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        NimServer.get().friendChanged.register(observer, register);
    }

    @Override
    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        NimServer.get().blackListChanged.register(observer, register);
    }

    /** Logged in, and other is another account. */
    private static int check(NimServer server, String other) {
        if (server.current == null) {
            return ResponseCode.RES_ETIMEOUT;
        }
        return other == null || other.isEmpty() || other.equals(server.current)
                ? ResponseCode.RES_EPARAM : ResponseCode.RES_SUCCESS;
    }
}
