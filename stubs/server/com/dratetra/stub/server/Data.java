/*
 * Stand-in for the app's backend server (DjyApi) and its Aliyun OSS storage: the data they keep.
 * Plain classes, written to and read from the server's JSON file with Gson.
 */
package com.dratetra.stub.server;

import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.UserBaseInfoBean;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.dratetra.resourcelib.body.CreateGroupBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the backend stand-in knows. All access goes through one lock (the Data object).
 */
public class Data {
    int nextUserId = 10001;
    int nextGroupId = 1;
    int nextChatRoomId = 100001;
    int nextPostId = 1;
    int nextCommentId = 1;
    int nextMarriageId = 1;
    int nextPicId = 1;
    int nextTradeNumber = 500001;

    Map<Integer, User> users = new LinkedHashMap<>();
    /** Mobile number to the one login code last sent to it. */
    Map<String, LoginCode> codes = new LinkedHashMap<>();
    /** Token to session. One session per user: a new login ends the old one. */
    Map<String, Session> sessions = new LinkedHashMap<>();
    List<Like> likes = new ArrayList<>();
    /** User follows user (FollowOtherUser). */
    List<Like> follows = new ArrayList<>();
    Map<Integer, Group> groups = new LinkedHashMap<>();
    Map<Integer, Post> posts = new LinkedHashMap<>();
    Map<Integer, Marriage> marriages = new LinkedHashMap<>();
    Map<Integer, PayOrder> orders = new LinkedHashMap<>();
    List<Complaint> complaints = new ArrayList<>();
    List<Complaint> helpRequests = new ArrayList<>();
    /** AccessKeyId to the STS credential handed out for OSS uploads. */
    Map<String, Sts> sts = new LinkedHashMap<>();
    /** "bucket/key" to the stored OSS object. */
    Map<String, OssObject> objects = new LinkedHashMap<>();
    AppVersion version = new AppVersion();
    /** The IM account of the matchmakers' service, given to users at login (MokowAccountID). */
    String matchMakerAccount = "mokow";

    /** A registered user: account, profile, settings and today's counters. */
    static class User {
        int id;
        String mobile;
        String netEaseToken;
        long created;
        long lastLogin;
        /** Profile as PersonalDetail; the server's own fields are filled in when it is sent out. */
        PersonalDetail profile = new PersonalDetail();
        UserBaseInfoBean conf;
        List<Picture> pictures = new ArrayList<>();
        /** The user whose recommend code this user entered, or 0. */
        int invitedBy;
        /** Share tasks done (MokeShare). */
        int shares;
        /** VIP until this time (ms), or 0. */
        long vipUntil;
        /** Identity check token handed out by RealPic_Verify. */
        String verifyToken;
        String realName;
        String idCardNum;
        /** Users this one opened a direct chat with (does not count against the limit again). */
        Set<Integer> chatted = new LinkedHashSet<>();
        Daily today = new Daily();
    }

    /** What a user used up on one day: card views, likes, direct chats. */
    static class Daily {
        String day = "";
        int views;
        int likes;
        int chats;
        /** The last card batch sent, and how many of its cards were swiped away since. */
        List<Integer> batch = new ArrayList<>();
        int swiped;
        Set<Integer> seen = new LinkedHashSet<>();
    }

    static class Picture {
        int id;
        String url;
        int status;
    }

    static class LoginCode {
        String code;
        long expires;
        int wrongTries;
    }

    static class Session {
        int userId;
        long expires;
    }

    /** A like (or a follow) from one user to another. */
    static class Like {
        int from;
        int to;
        long time;

        Like() {
        }

        Like(int from, int to, long time) {
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    /** A social circle ("house") with its chat room and members. */
    static class Group {
        int id;
        int chatRoomId;
        int ownerId;
        String number;
        String name;
        String icon;
        /** Base64 text, as the app sends and reads it. */
        String sign;
        int openType;
        CreateGroupBody.LocationInfoBean location;
        long created;
        /** Member user id to member, in joining order. */
        Map<Integer, Member> members = new LinkedHashMap<>();
    }

    static class Member {
        /** 9 owner, 8 manager, 1 member (the app's RoleType). */
        int role;
        long joined;
        /** Muted in the chat room until this time (ms), or 0. */
        long mutedUntil;
    }

    /** A post ("dynamic"), in a circle or (GroupID 0) on the user's own. */
    static class Post {
        int id;
        int userId;
        int groupId;
        /** Base64 text, as the app sends and reads it. */
        String content;
        List<CreateDynamicBody.PostUrlBean> urls = new ArrayList<>();
        long created;
        Set<Integer> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id;
        int userId;
        /** Base64 text, as the app sends and reads it. */
        String content;
        long created;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A marriage card (征婚信息). */
    static class Marriage {
        int id;
        int userId;
        String content;
        List<CreateDynamicBody.PostUrlBean> pictures = new ArrayList<>();
        long created;
    }

    /** A VIP order. Unpaid until a test marks it paid. */
    static class PayOrder {
        int tradeNumber;
        int userId;
        int payType;
        int fee;
        int months;
        int channel;
        long created;
        boolean paid;
        /** The VIP time was added to the user. */
        boolean applied;
    }

    /** A complaint, or a request to the matchmaker (UserAskHelp). */
    static class Complaint {
        int userId;
        int type;
        int reasonId;
        int dataId;
        String text;
        long time;
    }

    static class Sts {
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        long expires;
        int userId;
    }

    static class OssObject {
        String bucket;
        String key;
        String contentType;
        /** The bytes, Base64. */
        String content;
        String etag;
        long time;
    }

    /** The newest published app version, for VersionCheck. */
    static class AppVersion {
        int versionCode = 1;
        String versionName = "1.0";
        String url;
        String text = "";
        int sizeKb = 64;
        boolean force;
    }
}
