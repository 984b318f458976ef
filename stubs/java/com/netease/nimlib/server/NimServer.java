/*
 * Stand-in for the NetEase IM server (no class of the real SDK): keeps the IM server's state in
 * process for the SDK stand-in (NIMClient and its services): accounts and their profiles, friends,
 * aliases, black lists, each account's messages and recent sessions (one copy per account, as each
 * real client keeps its own), teams and their members, chat rooms with their members and history,
 * and custom notifications not yet delivered. It also holds this client's side: the logged-in
 * account and the registered observers.
 *
 * Two accounts talk within one process: whatever is sent to an account is stored for it (messages,
 * recent sessions with unread counts, custom notifications); if it is the logged-in account, the
 * observers hear of it at once, otherwise it finds it when it logs in. The public methods below are
 * the other side of the server, for the backend stand-in and tests (the real backend does these
 * through NetEase's server API): profiles, teams, chat rooms, messages and notifications from any
 * account, and reset(). Observers and RequestCallbacks are called on the main thread (a Handler on
 * the main Looper). The state lives as long as the process; nothing is written to disk.
 */
package com.netease.nimlib.server;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimServer {

    /** Guards all of the state; the services take it too. */
    static final Object LOCK = new Object();

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        AuthServiceImpl auth = new AuthServiceImpl();
        MsgServiceImpl msg = new MsgServiceImpl();
        FriendServiceImpl friend = new FriendServiceImpl();
        ChatRoomServiceImpl chatRoom = new ChatRoomServiceImpl();
        SERVICES.put(AuthService.class, auth);
        SERVICES.put(AuthServiceObserver.class, auth);
        SERVICES.put(MsgService.class, msg);
        SERVICES.put(MsgServiceObserve.class, msg);
        SERVICES.put(FriendService.class, friend);
        SERVICES.put(FriendServiceObserve.class, friend);
        SERVICES.put(ChatRoomService.class, chatRoom);
        SERVICES.put(ChatRoomServiceObserver.class, chatRoom);
        SERVICES.put(TeamService.class, new TeamServiceImpl());
        SERVICES.put(UserService.class, new UserServiceImpl());
    }

    private static NimServer instance = new NimServer();

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, TeamState> teams = new HashMap<>();
    final Map<String, RoomState> rooms = new HashMap<>();
    /** The account this client is logged in as, or null. */
    String current;

    final Observers<StatusCode> onlineStatus = new Observers<>();
    final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    final Observers<List<RecentContact>> recentContact = new Observers<>();
    final Observers<CustomNotification> customNotification = new Observers<>();
    final Observers<FriendChangedNotify> friendChanged = new Observers<>();
    final Observers<BlackListChangedNotify> blackListChanged = new Observers<>();
    final Observers<List<ChatRoomMessage>> roomMessage = new Observers<>();

    private NimServer() {
    }

    public static NimServer get() {
        synchronized (LOCK) {
            return instance;
        }
    }

    /** For tests: forgets all accounts, messages, teams, rooms and observers, and logs out. */
    public static void reset() {
        synchronized (LOCK) {
            instance = new NimServer();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> service) {
        Object impl = SERVICES.get(service);
        if (impl == null) {
            throw new IllegalArgumentException("The IM stand-in has no " + service.getName());
        }
        return (T) impl;
    }

    public String currentAccount() {
        synchronized (LOCK) {
            return current;
        }
    }

    /**
     * Logs this client in: an account seen for the first time keeps the token it logs in with;
     * after that the token must match. Answers a ResponseCode.
     */
    public int login(LoginInfo info) {
        synchronized (LOCK) {
            String id = info == null ? null : info.getAccount();
            if (id == null || id.isEmpty()) {
                return ResponseCode.RES_EPARAM;
            }
            // Here any id can log in and is registered the first time it is used, unlike the real
            // server, where an account must be created through the server API before it can log
            // in.
            Account account = account(id);
            if (account.token == null) {
                account.token = info.getToken();
            } else if (!account.token.equals(info.getToken())) {
                return ResponseCode.RES_EUIDPASS;
            }
            if (current != null && !current.equals(id)) {
                logout();
            }
            current = id;
            onlineStatus.notify(StatusCode.LOGINED);
            for (CustomNotification notification : account.pendingNotifications) {
                customNotification.notify(notification);
            }
            account.pendingNotifications.clear();
            return ResponseCode.RES_SUCCESS;
        }
    }

    void logout() {
        synchronized (LOCK) {
            if (current == null) {
                return;
            }
            for (RoomState room : rooms.values()) {
                room.online.remove(current);
            }
            current = null;
            onlineStatus.notify(StatusCode.UNLOGIN);
        }
    }

    // ---- The server's other side (the backend stand-in, tests).

    /** Sets an account's profile, registering the account if it is new. */
    public void updateUserInfo(String account, String name, String avatar, GenderEnum gender) {
        synchronized (LOCK) {
            account(account).info = new NimUserInfo(account, name, avatar, gender);
        }
    }

    /** Makes (or remakes) a team with owner and the other members as normal members. */
    public void createTeam(String teamId, String name, String owner, List<String> members) {
        synchronized (LOCK) {
            TeamState team = new TeamState(name);
            team.members.put(owner, new TeamMember(owner, TeamMemberType.Owner, null, true));
            for (String member : members) {
                if (!member.equals(owner)) {
                    team.members.put(member, new TeamMember(member, TeamMemberType.Normal, null, true));
                }
            }
            teams.put(teamId, team);
        }
    }

    /** Names a chat room (entering an unknown room opens it with its id as name). */
    public void createChatRoom(String roomId, String name) {
        synchronized (LOCK) {
            room(roomId).name = name;
        }
    }

    /** Mutes account in a chat room for seconds (0 ends a mute), as a manager's client would. */
    public void tempMute(String roomId, String account, long seconds) {
        synchronized (LOCK) {
            RoomState room = room(roomId);
            long until = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
            room.members.put(account, new ChatRoomMember(room.member(account).isMuted(), until));
        }
    }

    /**
     * Sends message (made with MessageBuilder or ChatRoomMessageBuilder) as fromAccount, as if
     * that account's client sent it; a chat room message puts fromAccount in the room. Answers a
     * ResponseCode.
     */
    public int sendAs(String fromAccount, IMMessage message) {
        synchronized (LOCK) {
            if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
                RoomState room = room(message.getSessionId());
                room.member(fromAccount);
                room.online.add(fromAccount);
            }
            return send(fromAccount, message);
        }
    }

    /**
     * Sends a custom notification to account toAccount: delivered now if it is logged in here,
     * else when it next logs in.
     */
    public void sendCustomNotification(String toAccount, String content, Map<String, Object> pushPayload) {
        synchronized (LOCK) {
            CustomNotification notification = new CustomNotification(content, pushPayload);
            if (toAccount.equals(current)) {
                customNotification.notify(notification);
            } else {
                account(toAccount).pendingNotifications.add(notification);
            }
        }
    }

    // ---- Shared by the services (callers hold LOCK).

    /** The account's record; an account is registered the first time anything names it. */
    Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account(id);
            accounts.put(id, account);
        }
        return account;
    }

    RoomState room(String roomId) {
        RoomState room = rooms.get(roomId);
        if (room == null) {
            room = new RoomState(roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    static String key(SessionTypeEnum type, String sessionId) {
        return type + "/" + sessionId;
    }

    /** Sends message as from: P2P, team or chat room. Answers a ResponseCode. */
    int send(String from, IMMessage message) {
        if (from == null) {
            return ResponseCode.RES_ETIMEOUT;
        }
        String to = message.getSessionId();
        long now = System.currentTimeMillis();
        switch (message.getSessionType()) {
            case P2P: {
                if (to == null || to.isEmpty()) {
                    return ResponseCode.RES_EPARAM;
                }
                boolean refused = account(to).blackList.contains(from);
                store(from, copy(message, to, from, now), false);
                if (refused) {
                    return ResponseCode.RES_IN_BLACK_LIST;
                }
                if (!to.equals(from)) {
                    store(to, copy(message, from, from, now), true);
                }
                return ResponseCode.RES_SUCCESS;
            }
            case Team: {
                TeamState team = teams.get(to);
                if (team == null) {
                    return ResponseCode.RES_ENONEXIST;
                }
                TeamMember self = team.members.get(from);
                if (self == null || !self.isInTeam()) {
                    return ResponseCode.RES_FORBIDDEN;
                }
                for (TeamMember member : team.members.values()) {
                    if (member.isInTeam()) {
                        store(member.getAccount(), copy(message, to, from, now), !member.getAccount().equals(from));
                    }
                }
                return ResponseCode.RES_SUCCESS;
            }
            case ChatRoom: {
                RoomState room = rooms.get(to);
                if (room == null || !room.online.contains(from)) {
                    return ResponseCode.RES_ENONEXIST;
                }
                ChatRoomMember member = room.member(from);
                if (member.isMuted() || member.isTempMuted()) {
                    return ResponseCode.RES_CHATROOM_MUTED;
                }
                ChatRoomMessage stored = new ChatRoomMessage(message.getUuid(), to, from, message.getContent(), now);
                room.messages.add(stored);
                if (current != null && !current.equals(from) && room.online.contains(current)) {
                    roomMessage.notify(Collections.singletonList(stored));
                }
                return ResponseCode.RES_SUCCESS;
            }
            default:
                return ResponseCode.RES_EPARAM;
        }
    }

    private static IMMessage copy(IMMessage message, String sessionId, String from, long time) {
        Map<String, Object> extension = message.getRemoteExtension();
        return new IMMessage(message.getUuid(), sessionId, message.getSessionType(), from,
                message.getMsgType(), message.getContent(), message.getAttachment(),
                extension == null ? null : new HashMap<>(extension), time);
    }

    /** Keeps message for owner and makes it the session's last one (incoming: one more unread). */
    private void store(String owner, IMMessage message, boolean incoming) {
        Account account = account(owner);
        String key = key(message.getSessionType(), message.getSessionId());
        List<IMMessage> list = account.messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            account.messages.put(key, list);
        }
        list.add(message);
        RecentContact old = account.recents.get(key);
        int unread = (old == null ? 0 : old.getUnreadCount()) + (incoming ? 1 : 0);
        if (incoming && owner.equals(current)) {
            receiveMessage.notify(Collections.singletonList(message));
        }
        putRecent(owner, new RecentContact(message.getSessionId(), message.getSessionType(), message,
                message.getTime(), unread));
    }

    void putRecent(String owner, RecentContact recent) {
        account(owner).recents.put(key(recent.getSessionType(), recent.getContactId()), recent);
        if (owner.equals(current)) {
            recentContact.notify(Collections.singletonList(recent));
        }
    }

    /** Tells owner, if logged in here, that its friends changed. */
    void friendsChanged(String owner, List<String> addedOrUpdated, List<String> deleted) {
        if (owner.equals(current)) {
            friendChanged.notify(new FriendChangedNotify(addedOrUpdated, deleted));
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static final class Account {
        final String id;
        String token;
        NimUserInfo info;
        final Set<String> friends = new LinkedHashSet<>();
        /** Accounts that asked this one to be friends. */
        final Set<String> friendRequests = new HashSet<>();
        final Map<String, String> aliases = new HashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
        /** By key(type, sessionId). */
        final Map<String, List<IMMessage>> messages = new HashMap<>();
        final Map<String, RecentContact> recents = new HashMap<>();
        final List<CustomNotification> pendingNotifications = new ArrayList<>();

        Account(String id) {
            this.id = id;
            this.info = new NimUserInfo(id, null, null, GenderEnum.UNKNOWN);
        }
    }

    static final class TeamState {
        final String name;
        final Map<String, TeamMember> members = new LinkedHashMap<>();

        TeamState(String name) {
            this.name = name;
        }
    }

    static final class RoomState {
        String name;
        /** Every account that has been in the room. */
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final Set<String> online = new LinkedHashSet<>();
        final List<ChatRoomMessage> messages = new ArrayList<>();

        RoomState(String name) {
            this.name = name;
        }

        ChatRoomMember member(String account) {
            ChatRoomMember member = members.get(account);
            if (member == null) {
                member = new ChatRoomMember(false, 0);
                members.put(account, member);
            }
            return member;
        }
    }

    /** The observers of one kind of event; each event reaches them on the main thread. */
    static final class Observers<T> {
        private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

        void register(Observer<T> observer, boolean register) {
            if (!register) {
                observers.remove(observer);
            } else if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        void notify(T event) {
            post(() -> {
                for (Observer<T> observer : observers) {
                    observer.onEvent(event);
                }
            });
        }
    }
}
