/*
 * Part of the NetEase IM SDK stand-in: MsgService and MsgServiceObserve over the in-process server
 * (NimServer), for the logged-in account.
 */
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MsgServiceImpl implements MsgService, MsgServiceObserve {

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            // The resend flag is ignored here, so a resent message is stored again like a new one;
            // in the real SDK, resend marks a retry of a message whose send failed.
            return NimFuture.code(server.send(server.current, message));
        }
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            if (server.current == null) {
                return NimFuture.code(ResponseCode.RES_ETIMEOUT);
            }
            List<RecentContact> list = new ArrayList<>(server.account(server.current).recents.values());
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            return NimFuture.of(ResponseCode.RES_SUCCESS, list);
        }
    }

    @Override
    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag,
                                                  long time, boolean saveToDB) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            if (server.current != null && contactId != null) {
                RecentContact old = server.account(server.current).recents.get(NimServer.key(sessionType, contactId));
                if (old != null) {
                    return old;
                }
            }
            RecentContact recent = new RecentContact(contactId, sessionType, null, time, 0);
            if (saveToDB && server.current != null && contactId != null) {
                server.putRecent(server.current, recent);
            }
            return recent;
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            if (server.current == null) {
                return NimFuture.code(ResponseCode.RES_ETIMEOUT);
            }
            long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
            List<IMMessage> all = server.account(server.current).messages
                    .get(NimServer.key(anchor.getSessionType(), anchor.getSessionId()));
            List<IMMessage> found = new ArrayList<>();
            if (all != null) {
                for (IMMessage message : all) {
                    if (direction == QueryDirectionEnum.QUERY_OLD ? message.getTime() < time : message.getTime() > time) {
                        found.add(message);
                    }
                }
            }
            // The messages nearest the anchor: the last ones before it, the first ones after it.
            if (found.size() > limit) {
                found = direction == QueryDirectionEnum.QUERY_OLD
                        ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
            }
            found = new ArrayList<>(found);
            if (!asc) {
                Collections.reverse(found);
            }
            return NimFuture.of(ResponseCode.RES_SUCCESS, found);
        }
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            List<IMMessage> found = new ArrayList<>();
            if (server.current == null) {
                return found;
            }
            for (List<IMMessage> session : server.account(server.current).messages.values()) {
                for (IMMessage message : session) {
                    if (uuids.contains(message.getUuid())) {
                        found.add(message);
                    }
                }
            }
            return found;
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            if (server.current == null) {
                return;
            }
            RecentContact old = server.account(server.current).recents.get(NimServer.key(sessionType, account));
            if (old != null && old.getUnreadCount() > 0) {
                server.putRecent(server.current, new RecentContact(old, 0));
            }
        }
    }

    @Override
    public int getTotalUnreadCount() {
        synchronized (NimServer.LOCK) {
            NimServer server = NimServer.get();
            int total = 0;
            if (server.current != null) {
                for (RecentContact recent : server.account(server.current).recents.values()) {
                    total += recent.getUnreadCount();
                }
            }
            return total;
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimServer.get().receiveMessage.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimServer.get().recentContact.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimServer.get().customNotification.register(observer, register);
    }
}
