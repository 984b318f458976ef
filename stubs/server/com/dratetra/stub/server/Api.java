/*
 * Stand-in for the app's backend server: the DjyApi endpoints. Each answers BaseResponse
 * {Code, Desc, Data} computed from the stand-in's data, with the app's own beans and bodies.
 */
package com.dratetra.stub.server;

import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.resourcelib.RealNameBody;
import com.dratetra.resourcelib.bean.AlbumBean;
import com.dratetra.resourcelib.bean.AliCredentialEntity;
import com.dratetra.resourcelib.bean.CheckPictureBean;
import com.dratetra.resourcelib.bean.CodeRsp;
import com.dratetra.resourcelib.bean.CreateDynamicBean;
import com.dratetra.resourcelib.bean.CreateGroupBean;
import com.dratetra.resourcelib.bean.DirectChatBean;
import com.dratetra.resourcelib.bean.DynamicBean;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.FollowUserBean;
import com.dratetra.resourcelib.bean.HighUserBean;
import com.dratetra.resourcelib.bean.LikeUserBean;
import com.dratetra.resourcelib.bean.LoginInfoBean;
import com.dratetra.resourcelib.bean.MarriageBean;
import com.dratetra.resourcelib.bean.MyPayResult;
import com.dratetra.resourcelib.bean.PayBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.RealNameBean;
import com.dratetra.resourcelib.bean.RealPicBean;
import com.dratetra.resourcelib.bean.RecomList;
import com.dratetra.resourcelib.bean.ServerTimestampEntity;
import com.dratetra.resourcelib.bean.ShareBean;
import com.dratetra.resourcelib.bean.SocialCircleInfoBean;
import com.dratetra.resourcelib.bean.SocialCircleMemberBean;
import com.dratetra.resourcelib.bean.UpdateBean;
import com.dratetra.resourcelib.bean.UserBaseInfoBean;
import com.dratetra.resourcelib.bean.UserCommentBean;
import com.dratetra.resourcelib.bean.UserFollowGroupBean;
import com.dratetra.resourcelib.bean.UserIdBean;
import com.dratetra.resourcelib.bean.UserListBean;
import com.dratetra.resourcelib.body.AccountBody;
import com.dratetra.resourcelib.body.AlbumBody;
import com.dratetra.resourcelib.body.ChangeGroupManagerBody;
import com.dratetra.resourcelib.body.CheckPictureBody;
import com.dratetra.resourcelib.body.CodeBody;
import com.dratetra.resourcelib.body.ComplaintBody;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.dratetra.resourcelib.body.CreateGroupBody;
import com.dratetra.resourcelib.body.DeleteDynamicBody;
import com.dratetra.resourcelib.body.DirectChatBody;
import com.dratetra.resourcelib.body.DynamicDetailBody;
import com.dratetra.resourcelib.body.MuteBody;
import com.dratetra.resourcelib.body.PayBody;
import com.dratetra.resourcelib.body.PayResultBody;
import com.dratetra.resourcelib.body.PraiseBody;
import com.dratetra.resourcelib.body.ReqLoginBody;
import com.dratetra.resourcelib.body.UpdateGroupInfoBody;
import com.dratetra.resourcelib.body.UserCommentBody;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.body.VersionBody;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.server.NimServer;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The DjyApi endpoints of the backend stand-in, routed by the last two path segments
 * (e.g. LT_User/GetUserBaseInfo). Code 0 is success with a non-null Data; any other Code fails
 * with Desc shown to the user; HTTP 401 ends the session.
 */
class Api {
    /** Code of every failed answer (the app shows Desc, whatever the code). */
    static final int FAIL = 1;
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;

    /** Cards (recommended users) a day; VIPs get 20 more ("每日推荐额外增加20人"). */
    static final int VIEWS_PER_DAY = 20;
    static final int VIP_EXTRA_VIEWS = 20;
    static final int CARDS_PER_BATCH = 10;
    static final int LIKES_PER_DAY = 10;
    static final int VIP_LIKES_PER_DAY = 30;
    /** Direct chats a day for VIPs ("每天5次直接聊天"); each verification adds 1 (3 for women). */
    static final int VIP_CHATS_PER_DAY = 5;
    static final int ALBUM_MAX = 20;
    /** VIP price table of the app's VipPopView: months to fee in fen. */
    static final Map<Integer, Integer> VIP_PRICES = Map.of(12, 19800, 3, 2580, 1, 9800);
    static final String[] CONF_KEYS = {"", "Push", "Voice", "Shock", "SystemReminder", "AddMe",
            "ReadBook", "RecommendFriend", "RecommendMe", "RecommendGroup", "ReadMyGroup", "Distance",
            "ByMokowID", "ByMobile", "ByQRCode"};
    /** Profile fields only the server sets (UpdateUserBaseInfo leaves them alone). */
    static final Set<String> SERVER_FIELDS = Set.of("UserID", "QualityInfo", "BaseInfo.PerfectInfo",
            "BaseInfo.IconType", "BaseInfo.RealIconType", "BaseInfo.MokowID", "BaseInfo.Mobile",
            "BaseInfo.NetEaseAccid", "BaseInfo.Pictures", "BaseInfo.VIPStatus", "BaseInfo.VIPEndTime",
            "BaseInfo.MokowAccountID", "BaseInfo.LikedCount", "BaseInfo.Age", "BaseInfo.Constellation",
            "BaseInfo.Zodiac", "BaseInfo.RecommendCode", "BaseInfo.IDCardCert");

    private final BackendServer server;
    private final Oss oss;
    private final Data d;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> routes = new HashMap<>();

    /** One endpoint: the answer's Data for a call, or a thrown Fail/Unauthorized. */
    interface Endpoint {
        Object answer(Call c);
    }

    /** A failed answer: Code and Desc. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** No (valid) session: HTTP 401. */
    static final class Unauthorized extends RuntimeException {
    }

    /** An HTTP answer. */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: its JSON body, its token and the host the app called. */
    final class Call {
        final String json;
        final String token;
        final String host;
        private JsonObject object;
        private Data.User me;

        Call(String json, String token, String host) {
            this.json = json;
            this.token = token;
            this.host = host;
        }

        /** The body as the app's body class (all defaults when the body is empty). */
        <T> T body(Class<T> type) {
            return gson.fromJson(object(), type);
        }

        JsonObject object() {
            if (object == null) {
                JsonElement e = null;
                try {
                    e = json == null || json.trim().isEmpty() ? null : JsonParser.parseString(json);
                } catch (RuntimeException ignored) {
                    // not JSON: an empty body
                }
                object = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return object;
        }

        int intField(String name) {
            JsonElement e = object().get(name);
            try {
                return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        /**
         * The calling user: the one of the token header. Without a token, a user still completing
         * registration (the app's profile wizard sends before it keeps the token) is taken from
         * the body's UserID.
         */
        Data.User me() {
            if (me == null) {
                if (token != null && !token.isEmpty()) {
                    Data.Session s = d.sessions.get(token);
                    if (s == null || s.expires < now() || !d.users.containsKey(s.userId)) {
                        throw new Unauthorized();
                    }
                    me = d.users.get(s.userId);
                } else {
                    Data.User u = d.users.get(intField("UserID"));
                    if (u == null || perfect(u)) {
                        throw new Unauthorized();
                    }
                    me = u;
                }
            }
            return me;
        }
    }

    Api(BackendServer server, Oss oss) {
        this.server = server;
        this.oss = oss;
        this.d = server.data;
        // login, settings and the platform
        routes.put("LT_Login/UserCenter_AskVCode", this::askCode);
        routes.put("LT_Login/UserCenter_Login", this::login);
        routes.put("Aliyun/WD_ALI_GetAliSTS", this::aliSts);
        routes.put("Aliyun/RealPic_Verify", this::realPicVerify);
        routes.put("Aliyun/User_TwoKey_Check", this::realName);
        routes.put("ShanYan/WD_ShanYan_PictureCheck", this::pictureCheck);
        routes.put("LT_Common/VersionCheck", this::versionCheck);
        routes.put("GlobalConfig/ServTimeStamp", this::serverTime);
        routes.put("LT_Common/UserComplaints", this::complaint);
        routes.put("LT_Common/UserAskHelp", this::askHelp);
        routes.put("LT_Common/MokeShare", this::share);
        // users
        routes.put("LT_User/GetNetEaseAccountID", this::accountOfUser);
        routes.put("LT_User/GetUserIDByAccountID", this::userOfAccount);
        routes.put("LT_User/GetUserBaseInfo", this::userInfo);
        routes.put("LT_User/UpdateUserBaseInfo", this::updateUserInfo);
        routes.put("LT_User/GetUserConfInfo", this::confInfo);
        routes.put("LT_User/UpdateUserConfInfo", this::updateConf);
        routes.put("LT_User/GetUserPics", this::album);
        routes.put("LT_User/UploadUserPics", this::uploadAlbum);
        routes.put("LT_User/DeleteUserPic", this::deletePicture);
        routes.put("LT_User/RecommendUser", this::recommendCode);
        routes.put("LT_User/GetRecommendList", this::recommendList);
        routes.put("LT_User/GetQualityUserList", this::qualityUsers);
        routes.put("LT_User/GetBatchUserList", this::cards);
        routes.put("LT_User/UserQuery", this::cardSeen);
        routes.put("LT_User/LikeUser", this::like);
        routes.put("LT_User/GetMyLikeUserList", c -> likeList(c, true));
        routes.put("LT_User/GetLikeUserList", c -> likeList(c, false));
        routes.put("LT_User/DirectChatUser", this::directChat);
        // social circles and posts
        routes.put("LT_Group/CreateGroup", this::createGroup);
        routes.put("LT_Group/UpdateGroupInfo", this::updateGroup);
        routes.put("LT_Group/GetGroupInfo", this::groupInfo);
        routes.put("LT_Group/GetGroupList", this::groupList);
        routes.put("LT_Group/GetUserFollowGroupList", this::followedGroups);
        routes.put("LT_Group/UserFollowGroup", this::followGroup);
        routes.put("LT_Group/GetGroupFollowUserList", this::members);
        routes.put("LT_Group/GetFollowUserList", this::memberDates);
        routes.put("LT_Group/ChangeGroupManager", this::changeManager);
        routes.put("LT_ChatRoom/ChatRoomTemporaryMute", this::mute);
        routes.put("LT_Group/FollowOtherUser", this::followUser);
        routes.put("LT_Group/UserGroupPost", this::createPost);
        routes.put("LT_Group/GetMyPost", c -> posts(c, 1));
        routes.put("LT_Group/GetPostListWithGroup", c -> posts(c, 2));
        routes.put("LT_Group/GetUserFollowPostList", c -> posts(c, 3));
        routes.put("LT_Group/GetPostList", c -> posts(c, 4));
        routes.put("LT_Group/GetPostInfo", this::postInfo);
        routes.put("LT_Group/UserLike", this::likePost);
        routes.put("LT_Group/UserComment", this::comment);
        routes.put("LT_Group/DeletePost", this::deletePost);
        // marriage cards and pay
        routes.put("LT_CallBack/InsertMarriage", this::insertMarriage);
        routes.put("LT_CallBack/GetMarriageList", this::marriageList);
        routes.put("LT_CallBack/GetMyMarriage", this::myMarriage);
        routes.put("LT_CallBack/DeleteMyMarriage", this::deleteMarriage);
        routes.put("LT_Manager/UserPay", this::pay);
        routes.put("LT_Manager/UpdateUserPayResult", this::payResult);
        // the IM server knows what the real backend told NetEase's: the users and the circles' rooms
        d.users.values().forEach(this::toIm);
        d.groups.values().forEach(g -> NimServer.get().createChatRoom(String.valueOf(g.chatRoomId), g.name));
    }

    /** Gives the IM server (the IM stand-in) the user's name, icon and gender. */
    private void toIm(Data.User u) {
        PersonalDetail.BaseInfoBean base = u.profile.getBaseInfo();
        NimServer.get().updateUserInfo(base.getNetEaseAccid(), plain(base.getNickName()), base.getIcon(),
                base.getGender() == 1 ? GenderEnum.MALE : base.getGender() == 2 ? GenderEnum.FEMALE : GenderEnum.UNKNOWN);
    }

    /** Answers one request to the app's backend host. */
    Answer handle(String method, URI uri, String token, String host, String json) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (method.equalsIgnoreCase("GET") && path.startsWith("/share/")) {
            return sharePage(path, uri.getRawQuery());
        }
        if (method.equalsIgnoreCase("GET") && path.startsWith("/download/")) {
            return download(path);
        }
        String[] parts = path.replaceAll("/+$", "").split("/");
        String route = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
        Endpoint endpoint = routes.get(route);
        BaseResponse<Object> r = new BaseResponse<>();
        if (endpoint == null) {
            r.Code = 404;
            r.Desc = "接口不存在";
            return new Answer(404, "application/json; charset=utf-8", gson.toJson(r));
        }
        try {
            Object data = endpoint.answer(new Call(json, token, host));
            r.Code = 0;
            r.Desc = "成功";
            r.Data = data != null ? data : new JsonObject();
            return new Answer(200, "application/json; charset=utf-8", gson.toJson(r));
        } catch (Unauthorized e) {
            r.Code = 401;
            r.Desc = "登录已过期，请重新登录";
            return new Answer(401, "application/json; charset=utf-8", gson.toJson(r));
        } catch (Fail e) {
            r.Code = e.code;
            r.Desc = e.getMessage();
            return new Answer(200, "application/json; charset=utf-8", gson.toJson(r));
        }
    }

    // ---------------------------------------------------------------- login and platform

    private Object askCode(Call c) {
        CodeBody b = c.body(CodeBody.class);
        String mobile = mobile(b.getMobile());
        Data.LoginCode code = new Data.LoginCode();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.expires = now() + 5 * MINUTE;
        d.codes.put(mobile, code);
        server.sendCode(mobile, code.code, "【陌可门】验证码 " + code.code + "，5分钟内有效，请勿泄露。");
        // the code itself goes by SMS only
        CodeRsp r = new CodeRsp();
        r.setMobile(mobile);
        return r;
    }

    private Object login(Call c) {
        ReqLoginBody b = c.body(ReqLoginBody.class);
        String mobile;
        if (b.getLoginType() == 2) {
            Function<String, String> oneKey = server.oneKeyLogin();
            String token = null;
            try {
                JsonElement e = b.getSecretFree() == null ? null : JsonParser.parseString(b.getSecretFree());
                if (e != null && e.isJsonObject() && e.getAsJsonObject().has("AccessToken")) {
                    token = e.getAsJsonObject().get("AccessToken").getAsString();
                }
            } catch (RuntimeException ignored) {
                // not the one-key JSON
            }
            String m = oneKey == null || token == null ? null : oneKey.apply(token);
            if (m == null) {
                throw fail("一键登录暂不可用，请使用验证码登录");
            }
            mobile = mobile(m);
        } else {
            mobile = mobile(b.getMobile());
            Data.LoginCode code = d.codes.get(mobile);
            if (code == null || code.expires < now()) {
                d.codes.remove(mobile);
                throw fail("验证码已失效，请重新获取");
            }
            String given = b.getCertCode() == null ? "" : b.getCertCode().trim();
            if (!code.code.equals(given)) {
                if (++code.wrongTries >= 5) {
                    d.codes.remove(mobile);
                }
                throw fail("验证码错误");
            }
            d.codes.remove(mobile);
        }
        Data.User u = null;
        for (Data.User x : d.users.values()) {
            if (mobile.equals(x.mobile)) {
                u = x;
            }
        }
        boolean created = u == null;
        if (created) {
            u = newUser(mobile);
        }
        u.lastLogin = now();
        // one session per user
        final int id = u.id;
        d.sessions.values().removeIf(s -> s.userId == id);
        Data.Session s = new Data.Session();
        s.userId = u.id;
        s.expires = now() + 30 * DAY;
        String token = randomHex(32);
        d.sessions.put(token, s);

        PersonalDetail.BaseInfoBean base = u.profile.getBaseInfo();
        LoginInfoBean r = new LoginInfoBean();
        r.setUserID(u.id);
        r.setRegisterStatus(created);
        r.setNickName(base.getNickName());
        r.setIcon(base.getIcon());
        r.setGender(base.getGender());
        r.setMobile(u.mobile);
        r.setNetEaseAccid(base.getNetEaseAccid());
        r.setNetEaseToken(u.netEaseToken);
        r.setMokowAccountID(d.matchMakerAccount);
        r.setToken(token);
        r.setTokenExpireTimeStamp((int) (s.expires / 1000));
        r.setServerTimeStamp((int) (now() / 1000));
        r.setPerfectInfo(perfect(u) ? 1 : 0);
        return r;
    }

    private Data.User newUser(String mobile) {
        Data.User u = new Data.User();
        u.id = d.nextUserId++;
        u.mobile = mobile;
        u.created = now();
        u.netEaseToken = randomHex(32);
        u.profile.setUserId(u.id);
        PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
        base.setMobile(mobile);
        base.setNetEaseAccid("mk" + u.id);
        base.setMokowID(String.valueOf(80_000_000 + u.id));
        String code;
        do {
            code = randomCode(6);
        } while (byRecommendCode(code) != null);
        base.setRecommendCode(code);
        u.profile.setBaseInfo(base);
        u.conf = defaultConf();
        d.users.put(u.id, u);
        toIm(u);
        return u;
    }

    private Object aliSts(Call c) {
        Data.User me = c.me();
        Data.Sts sts = new Data.Sts();
        // Alibaba Cloud STS issues the key pair and security token for an assumed role; here they
        // are random strings in the same shape.
        sts.accessKeyId = "STS." + randomCode(20);
        sts.accessKeySecret = randomCode(30);
        sts.securityToken = "CAIS" + randomHex(48);
        sts.expires = now() + 60 * MINUTE;
        sts.userId = me.id;
        d.sts.values().removeIf(x -> x.expires < now());
        d.sts.put(sts.accessKeyId, sts);
        JsonObject o = new JsonObject();
        o.addProperty("AccessKeyId", sts.accessKeyId);
        o.addProperty("AccessKeySecret", sts.accessKeySecret);
        o.addProperty("SecurityToken", sts.securityToken);
        o.addProperty("Expiration", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(Instant.ofEpochMilli(sts.expires).atOffset(ZoneOffset.UTC)));
        return gson.fromJson(o, AliCredentialEntity.class);
    }

    private Object realPicVerify(Call c) {
        Data.User me = c.me();
        if (empty(me.profile.getBaseInfo().getIcon())) {
            throw fail("请先上传头像");
        }
        // Alibaba Cloud's real-person verification hands out its VerifyToken itself; here the
        // token is random hex kept on the user.
        me.verifyToken = randomHex(32);
        RealPicBean r = new RealPicBean();
        r.setVerifyToken(me.verifyToken);
        return r;
    }

    private Object realName(Call c) {
        Data.User me = c.me();
        RealNameBody b = c.body(RealNameBody.class);
        String name = b.getRealName() == null ? "" : b.getRealName().trim();
        String number = b.getIDCardNum() == null ? "" : b.getIDCardNum().trim().toUpperCase(Locale.ROOT);
        boolean ok = !name.isEmpty() && name.length() <= 30 && validIdCard(number);
        for (Data.User u : d.users.values()) {
            if (u != me && number.equals(u.idCardNum)) {
                ok = false;
            }
        }
        if (ok) {
            me.realName = name;
            me.idCardNum = number;
        }
        RealNameBean r = new RealNameBean();
        r.setResult(ok);
        return r;
    }

    private Object pictureCheck(Call c) {
        c.me();
        CheckPictureBody b = c.body(CheckPictureBody.class);
        CheckPictureBean r = new CheckPictureBean();
        r.setResult(oss.isImage(b.getPicUrl()) ? 1 : 2);
        return r;
    }

    private Object versionCheck(Call c) {
        VersionBody b = c.body(VersionBody.class);
        Data.AppVersion v = d.version;
        // Most screens send only the installed version name, the card screen its code too.
        boolean update = b.getVersionCode() > 0 ? b.getVersionCode() < v.versionCode
                : compareVersions(b.getVersionName(), v.versionName) < 0;
        UpdateBean r = new UpdateBean();
        r.setUpdateFlag(update);
        r.setForceUpdateFlag(update && v.force);
        r.setReLoginFlag(false);
        r.setNewestVersion(v.versionName);
        r.setSoftwareUrl(v.url != null ? v.url
                : "http://" + (c.host == null ? "localhost" : c.host) + "/download/mokemen-" + v.versionName + ".apk");
        r.setVersionText(v.text);
        r.setKBValue(v.sizeKb);
        return r;
    }

    /** Compares dotted version names part by part as numbers ("1.10" is after "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? parseInt(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /**
     * The published version's package, as the app's download server would serve it. The stand-in
     * has no build of that version: the file is sizeKb KB standing for it (installing it is the
     * device's part).
     */
    private Answer download(String path) {
        Data.AppVersion v = d.version;
        if (!path.equals("/download/mokemen-" + v.versionName + ".apk")) {
            return new Answer(404, "text/plain; charset=utf-8", "文件不存在");
        }
        byte[] name = ("mokemen " + v.versionName + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] apk = new byte[v.sizeKb * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = name[i % name.length];
        }
        return new Answer(200, "application/vnd.android.package-archive", apk);
    }

    private Object serverTime(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("Timestamp", now() / 1000);
        return gson.fromJson(o, ServerTimestampEntity.class);
    }

    private Object complaint(Call c) {
        Data.User me = c.me();
        ComplaintBody b = c.body(ComplaintBody.class);
        int type = b.getComplaintsType();
        int id = b.getComplaintsDataID();
        if (type == 1 && !d.groups.containsKey(id) || type == 2 && !d.users.containsKey(id)
                || type == 3 && !d.posts.containsKey(id)) {
            throw fail("投诉的对象不存在");
        }
        if (b.getComplaintsID() == 0 && empty(b.getContext())) {
            throw fail("请填写投诉内容");
        }
        Data.Complaint x = new Data.Complaint();
        x.userId = me.id;
        x.type = type;
        x.reasonId = b.getComplaintsID();
        x.dataId = id;
        x.text = b.getContext();
        x.time = now();
        d.complaints.add(x);
        return null;
    }

    private Object askHelp(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        if (b.getConnectUserID() != 0) {
            user(b.getConnectUserID());
        }
        Data.Complaint x = new Data.Complaint();
        x.userId = me.id;
        x.dataId = b.getConnectUserID();
        x.text = b.getContent();
        x.time = now();
        d.helpRequests.add(x);
        return null;
    }

    private Object share(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        String base = "http://" + (c.host == null ? "localhost" : c.host);
        ShareBean r = new ShareBean();
        // 分享任务完成: each call is one share task of the user, counted and shown on the console.
        me.shares++;
        System.out.println("[share] user " + me.id + ": share task " + me.shares + " done" + (b.getReqType() == 2 ? ", circle " + b.getGroupID() : ""));
        System.out.flush();
        if (b.getReqType() == 2) {
            Data.Group g = group(b.getGroupID());
            r.setTitle(g.name);
            r.setContext("快来加入陌可门圈子「" + g.name + "」，圈号 " + g.number);
            r.setIcon(g.icon);
            r.setUrl(base + "/share/group?id=" + g.id);
        } else {
            String code = me.profile.getBaseInfo().getRecommendCode();
            r.setTitle("邀请你加入陌可门");
            r.setContext("遇见对的人，从陌可门开始。注册时填写我的邀请码：" + code);
            r.setIcon(me.profile.getBaseInfo().getIcon());
            r.setUrl(base + "/share/invite?code=" + code);
        }
        return r;
    }

    /** The page a shared link opens. */
    private Answer sharePage(String path, String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String text = null;
        if (path.equals("/share/invite")) {
            Data.User u = byRecommendCode(q.get("code"));
            if (u != null) {
                text = plain(u.profile.getBaseInfo().getNickName()) + " 邀请你加入陌可门，邀请码 " + q.get("code");
            }
        } else if (path.equals("/share/group")) {
            Data.Group g = d.groups.get(parseInt(q.get("id")));
            if (g != null) {
                text = "陌可门圈子「" + g.name + "」，圈号 " + g.number + "，" + g.members.size() + "人";
            }
        }
        if (text == null) {
            return new Answer(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>");
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>陌可门</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
        return new Answer(200, "text/html; charset=utf-8", html);
    }

    // ---------------------------------------------------------------- users

    private Object accountOfUser(Call c) {
        c.me();
        UserIdBody b = c.body(UserIdBody.class);
        Data.User u = null;
        if (b.getUserID() != 0) {
            u = d.users.get(b.getUserID());
        } else {
            String key = !empty(b.getSearchStr()) ? b.getSearchStr().trim()
                    : b.getUserName() == null ? "" : b.getUserName().trim();
            for (Data.User x : d.users.values()) {
                PersonalDetail.BaseInfoBean base = x.profile.getBaseInfo();
                if (key.equals(x.mobile) || key.equals(base.getMokowID()) || key.equals(base.getNetEaseAccid())) {
                    u = x;
                }
            }
        }
        if (u == null) {
            throw fail("用户不存在");
        }
        AccountBody r = new AccountBody();
        r.setUserID(u.id);
        r.setNetEaseAccountID(u.profile.getBaseInfo().getNetEaseAccid());
        return r;
    }

    private Object userOfAccount(Call c) {
        c.me();
        JsonObject o = c.object();
        String accid = o.has("NetEaseAccid") ? o.get("NetEaseAccid").getAsString()
                : o.has("UserName") ? o.get("UserName").getAsString() : "";
        for (Data.User u : d.users.values()) {
            if (accid.equals(u.profile.getBaseInfo().getNetEaseAccid())) {
                UserIdBean r = new UserIdBean();
                r.setUserID(u.id);
                return r;
            }
        }
        throw fail("用户不存在");
    }

    private Object userInfo(Call c) {
        Data.User me = c.me();
        int id = c.intField("QueryUserID");
        if (id == 0) {
            id = c.intField("UserID");
        }
        Data.User u = id == 0 ? me : user(id);
        int groupId = c.intField("GroupID");
        int roomId = c.intField("ChatRoomID");
        if (groupId == 0 && roomId == 0) {
            return detail(u, u == me);
        }
        return inCircle(gson.toJsonTree(detail(u, u == me)).getAsJsonObject(), groupOrRoom(groupId, roomId), u, me);
    }

    /**
     * Asked within a circle: beside the details, the user's standing there as the member page reads
     * it (PersonalInfo): UserSign, MokowID, GroupName, FollowStatus, MuteFlag, GroupUserIDent (the
     * role; shown to the owner, who makes managers) and UserMute (shown to a manager above the user).
     */
    private JsonObject inCircle(JsonObject o, Data.Group g, Data.User u, Data.User me) {
        PersonalDetail.BaseInfoBean base = u.profile.getBaseInfo();
        Data.Member m = g.members.get(u.id);
        boolean muted = m != null && m.mutedUntil > now();
        o.addProperty("UserSign", base.getUserSign() == null ? "" : base.getUserSign());
        o.addProperty("MokowID", base.getMokowID());
        o.addProperty("GroupName", g.name);
        o.addProperty("FollowStatus", m != null);
        o.addProperty("MuteFlag", muted);
        o.add("GroupUserIDent", ident(g.ownerId == me.id && m != null && u != me, role(g, u.id)));
        o.add("UserMute", ident(m != null && m.role < role(g, me.id) && role(g, me.id) >= 8, muted ? 1 : 0));
        return o;
    }

    private static JsonObject ident(boolean display, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("Display", display);
        o.addProperty("IDentValue", value);
        return o;
    }

    private Object updateUserInfo(Call c) {
        Data.User me = c.me();
        JsonObject in = c.object();
        PersonalDetail.BaseInfoBean old = me.profile.getBaseInfo();
        String oldIcon = old.getIcon();
        int oldGender = old.getGender();
        JsonObject inBase = in.has("BaseInfo") && in.get("BaseInfo").isJsonObject()
                ? in.getAsJsonObject("BaseInfo") : new JsonObject();
        if (inBase.has("NickName") && plain(inBase.get("NickName").getAsString()).trim().isEmpty()) {
            throw fail("昵称不能为空");
        }
        JsonObject stored = gson.toJsonTree(me.profile).getAsJsonObject();
        merge(stored, in, "");
        me.profile = gson.fromJson(stored, PersonalDetail.class);
        PersonalDetail.BaseInfoBean base = me.profile.getBaseInfo();
        if (oldGender != 0) {
            // the gender is chosen once, in the registration wizard
            base.setGender(oldGender);
        }
        if (!same(oldIcon, base.getIcon())) {
            base.setIconType(oss.isImage(base.getIcon()) ? 1 : 2);
            base.setRealIconType(0);
        }
        // the face check passes on the client (the identity SDK) with the token this server gave
        if (inBase.has("RealIconType") && inBase.get("RealIconType").getAsInt() == 1 && me.verifyToken != null) {
            base.setRealIconType(1);
            me.verifyToken = null;
        }
        toIm(me);
        return null;
    }

    /** Copies what the client sent into the stored profile: strings, non-zero numbers, objects. */
    private static void merge(JsonObject stored, JsonObject in, String prefix) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String name = prefix + e.getKey();
            JsonElement v = e.getValue();
            if (SERVER_FIELDS.contains(name) || v.isJsonNull() || v.isJsonArray()) {
                continue;
            }
            if (v.isJsonObject()) {
                JsonElement s = stored.get(e.getKey());
                if (s == null || !s.isJsonObject()) {
                    s = new JsonObject();
                    stored.add(e.getKey(), s);
                }
                merge(s.getAsJsonObject(), v.getAsJsonObject(), name + ".");
            } else {
                JsonPrimitive p = v.getAsJsonPrimitive();
                boolean unset = p.isNumber() && p.getAsDouble() == 0 || p.isBoolean() && !p.getAsBoolean();
                if (!unset) {
                    stored.add(e.getKey(), p);
                }
            }
        }
    }

    private Object confInfo(Call c) {
        return c.me().conf;
    }

    private Object updateConf(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        int key = b.getKey();
        if (key < 1 || key >= CONF_KEYS.length) {
            throw fail("设置项不存在");
        }
        if (b.getValue() != 0 && b.getValue() != 1) {
            throw fail("设置值不正确");
        }
        JsonObject conf = gson.toJsonTree(me.conf).getAsJsonObject();
        JsonObject target = key <= 4 ? conf.getAsJsonObject("Notice")
                : key <= 11 ? conf.getAsJsonObject("Privacy")
                : conf.getAsJsonObject("Privacy").getAsJsonObject("AddInfo");
        target.addProperty(CONF_KEYS[key], b.getValue());
        me.conf = gson.fromJson(conf, UserBaseInfoBean.class);
        return null;
    }

    private UserBaseInfoBean defaultConf() {
        JsonObject notice = new JsonObject();
        JsonObject privacy = new JsonObject();
        JsonObject add = new JsonObject();
        for (int k = 1; k < CONF_KEYS.length; k++) {
            (k <= 4 ? notice : k <= 11 ? privacy : add).addProperty(CONF_KEYS[k], 1);
        }
        privacy.add("AddInfo", add);
        JsonObject conf = new JsonObject();
        conf.add("Notice", notice);
        conf.add("Privacy", privacy);
        return gson.fromJson(conf, UserBaseInfoBean.class);
    }

    private Object album(Call c) {
        Data.User me = c.me();
        int id = c.intField("UserID");
        AlbumBean r = new AlbumBean();
        r.setPicList(pictures(id == 0 ? me : user(id)));
        return r;
    }

    private Object uploadAlbum(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        List<String> pics = b.getPics() == null ? List.of() : b.getPics();
        pics = pics.stream().filter(p -> !empty(p)).collect(Collectors.toList());
        if (pics.isEmpty()) {
            throw fail("请选择要上传的照片");
        }
        if (me.pictures.size() + pics.size() > ALBUM_MAX) {
            throw fail("相册最多" + ALBUM_MAX + "张照片");
        }
        for (String url : pics) {
            Data.Picture p = new Data.Picture();
            p.id = d.nextPicId++;
            p.url = url;
            p.status = oss.isImage(url) ? 1 : 0;
            me.pictures.add(p);
        }
        return null;
    }

    private Object deletePicture(Call c) {
        Data.User me = c.me();
        AlbumBody b = c.body(AlbumBody.class);
        if (!me.pictures.removeIf(p -> p.id == b.getPicID())) {
            throw fail("照片不存在");
        }
        return null;
    }

    private Object recommendCode(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        Data.User inviter = byRecommendCode(b.getRecommendCode() == null ? null : b.getRecommendCode().trim());
        if (inviter == null) {
            throw fail("邀请码不存在");
        }
        if (inviter == me) {
            throw fail("不能填写自己的邀请码");
        }
        if (me.invitedBy != 0) {
            throw fail("已经填写过邀请码");
        }
        me.invitedBy = inviter.id;
        return null;
    }

    private Object recommendList(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        List<Data.User> invited = d.users.values().stream().filter(u -> u.invitedBy == me.id)
                .sorted(Comparator.comparingLong((Data.User u) -> u.created).reversed())
                .collect(Collectors.toList());
        RecomList r = new RecomList();
        r.setAllCount(invited.size());
        r.setRecomList(details(page(invited, b.getRecordIndex(), b.getRecordSize()), me));
        return r;
    }

    private Object qualityUsers(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        int gender = b.getGender();
        List<Data.User> list = d.users.values().stream()
                .filter(u -> u != me && perfect(u) && recommendable(u) && quality(u) > 0)
                .filter(u -> gender != 1 && gender != 2 || u.profile.getBaseInfo().getGender() != gender)
                .sorted(Comparator.comparingInt((Data.User u) -> quality(u)).reversed()
                        .thenComparing(Comparator.comparingLong((Data.User u) -> likesTo(u.id)).reversed())
                        .thenComparingInt(u -> u.id))
                .collect(Collectors.toList());
        HighUserBean r = new HighUserBean();
        r.setUserList(details(page(list, b.getRecordIndex(), b.getRecordSize()), me));
        return r;
    }

    /** The cards to swipe: users of the other gender not yet liked or seen today. */
    private Object cards(Call c) {
        Data.User me = c.me();
        PersonalDetail b = c.body(PersonalDetail.class);
        if (b.getLocationInfo() != null) {
            me.profile.setLocationInfo(b.getLocationInfo());
        }
        Data.Daily t = daily(me);
        int left = Math.max(0, viewsAllowed(me) - t.views);
        int gender = me.profile.getBaseInfo().getGender();
        List<Data.User> list = d.users.values().stream()
                .filter(u -> u != me && perfect(u) && recommendable(u) && !liked(me.id, u.id) && !t.seen.contains(u.id))
                .filter(u -> gender == 0 || u.profile.getBaseInfo().getGender() != gender)
                .sorted(Comparator.comparing((Data.User u) -> !liked(u.id, me.id))
                        .thenComparing(Comparator.comparingLong((Data.User u) -> u.lastLogin).reversed()))
                .limit(Math.min(left, CARDS_PER_BATCH))
                .collect(Collectors.toList());
        t.batch = list.stream().map(u -> u.id).collect(Collectors.toList());
        t.swiped = 0;
        UserListBean r = new UserListBean();
        r.setLastQueryCount(left);
        r.setUserListCount(list.size());
        r.setUserList(details(list, me));
        return r;
    }

    /** A card was swiped away: one view used, and that user is not shown again today. */
    private Object cardSeen(Call c) {
        Data.User me = c.me();
        Data.Daily t = daily(me);
        if (t.swiped < t.batch.size()) {
            t.seen.add(t.batch.get(t.swiped));
            t.swiped++;
        }
        if (t.views < viewsAllowed(me)) {
            t.views++;
        }
        return null;
    }

    private Object like(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        Data.User to = user(b.getLikedUserID());
        if (to == me) {
            throw fail("不能喜欢自己");
        }
        Data.Daily t = daily(me);
        int allowed = likesAllowed(me);
        LikeUserBean r = new LikeUserBean();
        r.setPerfectAuth(perfectAuth(me));
        if (!liked(me.id, to.id)) {
            if (t.likes >= allowed) {
                r.setLikeResult(2);
                r.setLastLikeTimes(0);
                return r;
            }
            t.likes++;
            d.likes.add(new Data.Like(me.id, to.id, now()));
            t.seen.add(to.id);
        }
        boolean match = liked(to.id, me.id);
        r.setMatch(match);
        r.setLikeResult(match ? 0 : 1);
        r.setLastLikeTimes(Math.max(0, allowed - t.likes));
        return r;
    }

    private Object likeList(Call c, boolean mine) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        List<Data.User> list = new ArrayList<>();
        for (int i = d.likes.size() - 1; i >= 0; i--) {
            Data.Like l = d.likes.get(i);
            if (mine ? l.from == me.id : l.to == me.id) {
                Data.User u = d.users.get(mine ? l.to : l.from);
                if (u != null) {
                    list.add(u);
                }
            }
        }
        UserListBean r = new UserListBean();
        r.setUserListCount(list.size());
        r.setUserList(details(page(list, b.getRecordIndex(), b.getRecordSize()), me));
        return r;
    }

    private Object directChat(Call c) {
        Data.User me = c.me();
        DirectChatBody b = c.body(DirectChatBody.class);
        Data.User to = user(b.getChatedUserID());
        if (to == me) {
            throw fail("不能和自己聊天");
        }
        Data.Daily t = daily(me);
        int allowed = chatsAllowed(me);
        DirectChatBean r = new DirectChatBean();
        r.setPerfectAuth(perfectAuth(me));
        if (liked(me.id, to.id) && liked(to.id, me.id) || me.chatted.contains(to.id)) {
            r.setChatResult(0);
        } else if (t.chats < allowed) {
            t.chats++;
            me.chatted.add(to.id);
            r.setChatResult(0);
        } else {
            r.setChatResult(2);
        }
        r.setLastChatTimes(Math.max(0, allowed - t.chats));
        return r;
    }

    // ---------------------------------------------------------------- social circles

    private Object createGroup(Call c) {
        Data.User me = c.me();
        CreateGroupBody b = c.body(CreateGroupBody.class);
        String name = b.getGroupName() == null ? "" : b.getGroupName().trim();
        if (name.isEmpty() || name.length() > 20) {
            throw fail("请输入20字以内的圈子名称");
        }
        checkGroupName(name, 0);
        Data.Group g = new Data.Group();
        g.id = d.nextGroupId++;
        g.chatRoomId = d.nextChatRoomId++;
        g.ownerId = me.id;
        g.number = String.valueOf(600_000 + g.id);
        g.name = name;
        g.icon = b.getGroupIcon();
        g.sign = b.getGroupSign() == null ? "" : b.getGroupSign();
        g.openType = b.getGroupOpenTypeID() == 0 ? 1 : b.getGroupOpenTypeID();
        g.location = b.getLocationInfo();
        g.created = now();
        Data.Member owner = new Data.Member();
        owner.role = 9;
        owner.joined = now();
        g.members.put(me.id, owner);
        d.groups.put(g.id, g);
        NimServer.get().createChatRoom(String.valueOf(g.chatRoomId), g.name);
        CreateGroupBean r = new CreateGroupBean();
        r.setGroupID(g.id);
        r.setChatRoomID(g.chatRoomId);
        r.setLiveID("");
        return r;
    }

    private Object updateGroup(Call c) {
        Data.User me = c.me();
        UpdateGroupInfoBody b = c.body(UpdateGroupInfoBody.class);
        Data.Group g = group(b.getGroupID());
        if (role(g, me.id) < 8) {
            throw fail("没有修改圈子信息的权限");
        }
        if (b.getGroupName() != null) {
            String name = b.getGroupName().trim();
            if (name.isEmpty() || name.length() > 20) {
                throw fail("请输入20字以内的圈子名称");
            }
            checkGroupName(name, g.id);
            g.name = name;
            NimServer.get().createChatRoom(String.valueOf(g.chatRoomId), name);
        }
        if (b.getGroupSign() != null) {
            g.sign = b.getGroupSign();
        }
        if (b.getGroupIcon() != null) {
            g.icon = b.getGroupIcon();
        }
        if (b.getLocationInfo() != null) {
            g.location = b.getLocationInfo();
        }
        return null;
    }

    private Object groupInfo(Call c) {
        Data.User me = c.me();
        Data.Group g = group(c.intField("GroupID"));
        Data.User owner = d.users.get(g.ownerId);
        SocialCircleInfoBean r = new SocialCircleInfoBean();
        r.setLocationInfo(g.location);
        r.setModGroupInfo(role(g, me.id) >= 8);
        r.setCreateTime(time(g.created));
        r.setChatRoomID(g.chatRoomId);
        r.setCreateUserID(g.ownerId);
        r.setCreateUserIcon(owner == null ? null : owner.profile.getBaseInfo().getIcon());
        r.setCreateUserName(owner == null ? null : plain(owner.profile.getBaseInfo().getNickName()));
        r.setCurrentHeat(heat(g));
        r.setFollowStatus(role(g, me.id) > 0 ? 1 : 0);
        r.setFollows(g.members.size());
        r.setGroupIcon(g.icon);
        r.setGroupName(g.name);
        r.setGroupNumber(g.number);
        r.setGroupOpenTypeID(g.openType);
        r.setGroupSign(g.sign == null ? "" : g.sign);
        r.setLiveID("");
        r.setLiveStatus(0);
        r.setUserIcon(me.profile.getBaseInfo().getIcon());
        r.setUserName(plain(me.profile.getBaseInfo().getNickName()));
        return r;
    }

    /**
     * ReqType 3: the circles the user (UserID) is in, own first; 2: circles within NEAR_METRES of
     * LocationInfo, nearest first; otherwise all public circles by heat. SearchStr filters by name or circle number.
     */
    private static final double NEAR_METRES = 50_000;

    private Object groupList(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        List<Data.Group> list;
        int roleOf = me.id;
        double[] from = null;
        if (b.getReqType() == 3) {
            Data.User u = b.getUserID() == 0 ? me : user(b.getUserID());
            roleOf = u.id;
            final int uid = u.id;
            boolean hidden = u != me && privacy(u, "ReadMyGroup") == 0;
            list = hidden ? new ArrayList<>() : d.groups.values().stream().filter(g -> role(g, uid) > 0)
                    .sorted(Comparator.comparingInt((Data.Group g) -> role(g, uid)).reversed()
                            .thenComparing(Comparator.comparingLong((Data.Group g) -> g.members.get(uid).joined).reversed()))
                    .collect(Collectors.toList());
        } else {
            list = d.groups.values().stream().filter(g -> g.openType == 1 || role(g, me.id) > 0)
                    .sorted(Comparator.comparingInt((Data.Group g) -> heat(g)).reversed()
                            .thenComparing(Comparator.comparingInt((Data.Group g) -> g.id).reversed()))
                    .collect(Collectors.toList());
            if (b.getReqType() == 2) {
                from = latLong(b.getLocationInfo());
                if (from != null) {
                    final double[] f = from;
                    list = list.stream().filter(g -> latLong(g.location) != null)
                            .filter(g -> distance(f, latLong(g.location)) <= NEAR_METRES)
                            .sorted(Comparator.comparingDouble(g -> distance(f, latLong(g.location))))
                            .collect(Collectors.toList());
                }
            }
        }
        if (!empty(b.getSearchStr())) {
            String s = b.getSearchStr().trim().toLowerCase(Locale.ROOT);
            list = list.stream().filter(g -> g.name.toLowerCase(Locale.ROOT).contains(s) || g.number.equals(s))
                    .collect(Collectors.toList());
        }
        UserFollowGroupBean r = new UserFollowGroupBean();
        r.setAllGroupCount(list.size());
        List<UserFollowGroupBean.GroupListBean> items = new ArrayList<>();
        for (Data.Group g : page(list, b.getRecordIndex(), b.getRecordSize())) {
            items.add(groupItem(g, roleOf, from));
        }
        r.setGroupList(items);
        return r;
    }

    private Object followedGroups(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        List<Data.Group> list = d.groups.values().stream().filter(g -> role(g, me.id) > 0)
                .collect(Collectors.toList());
        UserFollowGroupBean r = new UserFollowGroupBean();
        r.setAllGroupCount(list.size());
        List<UserFollowGroupBean.GroupListBean> items = new ArrayList<>();
        for (Data.Group g : page(list, b.getRecordIndex(), b.getRecordSize())) {
            items.add(groupItem(g, me.id, null));
        }
        r.setGroupList(items);
        return r;
    }

    private UserFollowGroupBean.GroupListBean groupItem(Data.Group g, int roleOf, double[] from) {
        Data.User owner = d.users.get(g.ownerId);
        UserFollowGroupBean.GroupListBean item = new UserFollowGroupBean.GroupListBean();
        item.setGroupID(g.id);
        item.setChatRoomID(g.chatRoomId);
        item.setCreateUserID(g.ownerId);
        item.setCreateUserName(owner == null ? null : plain(owner.profile.getBaseInfo().getNickName()));
        item.setCurrentHeat(heat(g));
        item.setFollows(g.members.size());
        item.setGroupIcon(g.icon);
        item.setGroupName(g.name);
        item.setGroupSign(g.sign == null ? "" : g.sign);
        item.setLiveStatus(0);
        item.setRoleType(role(g, roleOf));
        UserFollowGroupBean.GroupListBean.LocationInfoBean loc = new UserFollowGroupBean.GroupListBean.LocationInfoBean();
        loc.setCity(g.location == null || g.location.getCity() == null ? "" : g.location.getCity());
        item.setLocationInfo(loc);
        double[] to = latLong(g.location);
        if (from != null && to != null) {
            double m = distance(from, to);
            item.setDistance(m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
        } else {
            item.setDistance("");
        }
        return item;
    }

    /** Joins (ActType 1) or leaves (ActType 2) a circle. */
    private Object followGroup(Call c) {
        Data.User me = c.me();
        UserFollowBody b = c.body(UserFollowBody.class);
        Data.Group g = group(b.getGroupID());
        if (b.getActType() == 2) {
            if (g.ownerId == me.id) {
                throw fail("圈主不能退出圈子");
            }
            g.members.remove(me.id);
        } else if (b.getActType() == 1) {
            if (!g.members.containsKey(me.id)) {
                Data.Member m = new Data.Member();
                m.role = 1;
                m.joined = now();
                g.members.put(me.id, m);
            }
        } else {
            throw fail("操作类型不正确");
        }
        return null;
    }

    private Object members(Call c) {
        c.me();
        UserIdBody b = c.body(UserIdBody.class);
        Data.Group g = group(b.getGroupID());
        String name = b.getUserName() == null ? "" : b.getUserName().trim();
        List<Integer> ids = g.members.keySet().stream()
                .filter(id -> d.users.containsKey(id))
                .filter(id -> name.isEmpty() || plain(d.users.get(id).profile.getBaseInfo().getNickName()).contains(name))
                .sorted(Comparator.comparingInt((Integer id) -> g.members.get(id).role).reversed()
                        .thenComparingLong(id -> g.members.get(id).joined))
                .collect(Collectors.toList());
        SocialCircleMemberBean r = new SocialCircleMemberBean();
        r.setAllUserCount(ids.size());
        List<SocialCircleMemberBean.UserListBean> items = new ArrayList<>();
        for (int id : page(ids, b.getRecordIndex(), b.getRecordSize())) {
            PersonalDetail.BaseInfoBean base = d.users.get(id).profile.getBaseInfo();
            SocialCircleMemberBean.UserListBean item = new SocialCircleMemberBean.UserListBean();
            item.setUserID(id);
            item.setNickName(plain(base.getNickName()));
            item.setNetEaseAccid(base.getNetEaseAccid());
            item.setIcon(base.getIcon());
            item.setRoleType(g.members.get(id).role);
            items.add(item);
        }
        r.setUserList(items);
        return r;
    }

    private Object memberDates(Call c) {
        c.me();
        UserIdBody b = c.body(UserIdBody.class);
        Data.Group g = group(b.getGroupID());
        List<FollowUserBean.UserListBean> items = new ArrayList<>();
        for (Map.Entry<Integer, Data.Member> e : g.members.entrySet()) {
            Data.User u = d.users.get(e.getKey());
            if (u != null) {
                FollowUserBean.UserListBean item = new FollowUserBean.UserListBean();
                item.setUserID(u.id);
                item.setNickName(plain(u.profile.getBaseInfo().getNickName()));
                item.setUserIcon(u.profile.getBaseInfo().getIcon());
                item.setFollowDate(time(e.getValue().joined));
                items.add(item);
            }
        }
        FollowUserBean r = new FollowUserBean();
        r.setUserList(page(items, b.getRecordIndex(), b.getRecordSize()));
        return r;
    }

    /** The owner makes a member manager (ActType 1) or takes it back (ActType 2). */
    private Object changeManager(Call c) {
        Data.User me = c.me();
        ChangeGroupManagerBody b = c.body(ChangeGroupManagerBody.class);
        Data.Group g = groupOrRoom(b.getGroupID(), b.getChatRoomID());
        if (g.ownerId != me.id) {
            throw fail("只有圈主可以设置管理员");
        }
        Data.Member m = g.members.get(b.getActedUserID());
        if (m == null) {
            throw fail("该用户不是圈子成员");
        }
        if (b.getActedUserID() == g.ownerId) {
            throw fail("不能修改圈主的身份");
        }
        if (b.getActType() == 1) {
            m.role = 8;
        } else if (b.getActType() == 2) {
            m.role = 1;
        } else {
            throw fail("操作类型不正确");
        }
        return null;
    }

    /** A manager mutes a member in the circle's chat room for MuteTime seconds (0 ends it). */
    private Object mute(Call c) {
        Data.User me = c.me();
        MuteBody b = c.body(MuteBody.class);
        Data.Group g = groupOrRoom(b.getChatRoomID(), b.getChatRoomID());
        Data.Member m = g.members.get(b.getMuteUserID());
        if (role(g, me.id) < 8) {
            throw fail("没有禁言的权限");
        }
        if (m == null) {
            throw fail("该用户不是圈子成员");
        }
        if (m.role >= role(g, me.id)) {
            throw fail("不能禁言圈主或管理员");
        }
        m.mutedUntil = b.getMuteTime() <= 0 ? 0 : now() + b.getMuteTime() * 1000L;
        NimServer.get().tempMute(String.valueOf(g.chatRoomId),
                d.users.get(b.getMuteUserID()).profile.getBaseInfo().getNetEaseAccid(), Math.max(0, b.getMuteTime()));
        return null;
    }

    private Object followUser(Call c) {
        Data.User me = c.me();
        UserFollowBody b = c.body(UserFollowBody.class);
        Data.User u = user(b.getFollowUserID());
        if (u == me) {
            throw fail("不能关注自己");
        }
        boolean following = d.follows.stream().anyMatch(f -> f.from == me.id && f.to == u.id);
        if (b.getActType() == 2) {
            d.follows.removeIf(f -> f.from == me.id && f.to == u.id);
        } else if (!following) {
            d.follows.add(new Data.Like(me.id, u.id, now()));
        }
        return null;
    }

    // ---------------------------------------------------------------- posts

    private Object createPost(Call c) {
        Data.User me = c.me();
        CreateDynamicBody b = c.body(CreateDynamicBody.class);
        if (b.getGroupID() > 0 && role(group(b.getGroupID()), me.id) == 0) {
            throw fail("请先关注该圈子");
        }
        String content = b.getPostContent() != null ? b.getPostContent() : b.getContent();
        List<CreateDynamicBody.PostUrlBean> urls = b.getPostUrlList() != null ? b.getPostUrlList() : b.getPicUrlList();
        urls = urls == null ? new ArrayList<>() : urls.stream().filter(u -> !empty(u.getUrlValue())).collect(Collectors.toList());
        if (plain(content).trim().isEmpty() && urls.isEmpty()) {
            throw fail("请填写动态内容");
        }
        Data.Post p = new Data.Post();
        p.id = d.nextPostId++;
        p.userId = me.id;
        p.groupId = Math.max(0, b.getGroupID());
        p.content = content == null ? "" : content;
        p.urls = urls;
        p.created = now();
        d.posts.put(p.id, p);
        CreateDynamicBean r = new CreateDynamicBean();
        r.setPostID(p.id);
        return r;
    }

    /**
     * 1 GetMyPost: the posts of UserID; 2 GetPostListWithGroup: a circle's posts, or the feed of the
     * circles one is in and of posts outside circles; 3 GetUserFollowPostList: posts of the users
     * one follows; 4 GetPostList: all posts (of a circle). Newest first.
     */
    private Object posts(Call c, int type) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        int groupId = b.getGroupID();
        Predicate<Data.Post> filter;
        if (type == 1) {
            int uid = b.getUserID() == 0 ? me.id : b.getUserID();
            filter = p -> p.userId == uid;
        } else if (type == 2 && groupId <= 0) {
            filter = p -> p.groupId == 0 || p.userId == me.id || d.groups.containsKey(p.groupId)
                    && role(d.groups.get(p.groupId), me.id) > 0;
        } else if (type == 3) {
            filter = p -> d.follows.stream().anyMatch(f -> f.from == me.id && f.to == p.userId);
        } else {
            filter = p -> true;
        }
        List<Data.Post> list = d.posts.values().stream()
                .filter(filter)
                .filter(p -> groupId <= 0 || p.groupId == groupId)
                .filter(p -> visible(p, me))
                .sorted(Comparator.comparingLong((Data.Post p) -> p.created).reversed()
                        .thenComparing(Comparator.comparingInt((Data.Post p) -> p.id).reversed()))
                .collect(Collectors.toList());
        DynamicBean r = new DynamicBean();
        r.setAllPostCount(list.size());
        List<DynamicBean.PostListBean> items = new ArrayList<>();
        for (Data.Post p : page(list, b.getRecordIndex(), b.getRecordSize())) {
            // the feeds of types 3 and 4 show the nickname as it comes, the others decode it
            items.add(postItem(p, me, type >= 3));
        }
        r.setPostList(items);
        return r;
    }

    private DynamicBean.PostListBean postItem(Data.Post p, Data.User viewer, boolean plainName) {
        Data.User a = d.users.get(p.userId);
        PersonalDetail.BaseInfoBean base = a == null ? new PersonalDetail.BaseInfoBean() : a.profile.getBaseInfo();
        Data.Group g = d.groups.get(p.groupId);
        DynamicBean.PostListBean item = new DynamicBean.PostListBean();
        item.setPostID(p.id);
        item.setUserID(p.userId);
        item.setNickName(plainName ? plain(base.getNickName()) : base.getNickName());
        item.setUserIcon(base.getIcon());
        item.setGender(base.getGender());
        item.setAge(age(base.getBirth()));
        item.setHeight(base.getHeight());
        item.setPostContent(p.content);
        item.setPostUrlList(p.urls);
        item.setCreateTime(time(p.created));
        item.setFollows(p.likes.size());
        item.setComments(p.comments.size());
        item.setDeleteFlag(canDelete(p, viewer));
        if (g != null) {
            item.setGroupID(g.id);
            item.setGroupName(g.name);
            item.setGroupIcon(g.icon);
            item.setChatRoomID(g.chatRoomId);
        }
        return item;
    }

    private Object postInfo(Call c) {
        Data.User me = c.me();
        DynamicDetailBody b = c.body(DynamicDetailBody.class);
        Data.Post p = post(b.getPostID());
        if (!visible(p, me)) {
            throw fail("帖子不存在");
        }
        DynamicBean.PostListBean item = postItem(p, me, false);
        DynamicDetailBean r = new DynamicDetailBean();
        r.setUserID(item.getUserID());
        r.setNickName(item.getNickName());
        r.setUserIcon(item.getUserIcon());
        r.setGender(item.getGender());
        r.setAge(item.getAge());
        r.setHeight(item.getHeight());
        r.setPostContent(p.content);
        r.setCreateTime(item.getCreateTime());
        r.setFollows(item.getFollows());
        r.setComments(item.getComments());
        r.setGroupID(item.getGroupID());
        r.setGroupName(item.getGroupName());
        r.setGroupIcon(item.getGroupIcon());
        r.setChatRoomID(item.getChatRoomID());
        r.setUserPostFollowStatus(p.likes.contains(me.id));
        Data.Group g = d.groups.get(p.groupId);
        r.setUserGroupFollowStatus(g != null && role(g, me.id) > 0);
        List<DynamicDetailBean.PostUrlListBean> urls = new ArrayList<>();
        for (CreateDynamicBody.PostUrlBean u : p.urls) {
            urls.add(urlItem(u));
        }
        r.setPostUrlList(urls);
        List<DynamicDetailBean.CommentListBean> comments = new ArrayList<>();
        for (Data.Comment cm : p.comments) {
            Data.User a = d.users.get(cm.userId);
            DynamicDetailBean.CommentListBean item2 = new DynamicDetailBean.CommentListBean();
            item2.setCommentID(cm.id);
            item2.setUserID(cm.userId);
            item2.setNickName(a == null ? "" : a.profile.getBaseInfo().getNickName());
            item2.setUserIcon(a == null ? null : a.profile.getBaseInfo().getIcon());
            item2.setContent(cm.content);
            item2.setCreateTime(time(cm.created));
            item2.setFollows(cm.likes.size());
            comments.add(item2);
        }
        r.setCommentList(comments);
        return r;
    }

    /** Likes (ActType 1) or unlikes (ActType 2) a post, or a comment with DataType 2. */
    private Object likePost(Call c) {
        Data.User me = c.me();
        PraiseBody b = c.body(PraiseBody.class);
        Set<Integer> likes = null;
        if (b.getDataType() == 2) {
            for (Data.Post p : d.posts.values()) {
                for (Data.Comment cm : p.comments) {
                    if (cm.id == b.getDataID() && visible(p, me)) {
                        likes = cm.likes;
                    }
                }
            }
            if (likes == null) {
                throw fail("评论不存在");
            }
        } else {
            Data.Post p = post(b.getDataID());
            if (!visible(p, me)) {
                throw fail("帖子不存在");
            }
            likes = p.likes;
        }
        if (b.getActType() == 1) {
            likes.add(me.id);
        } else if (b.getActType() == 2) {
            likes.remove(me.id);
        } else if (!likes.remove(me.id)) {
            likes.add(me.id);
        }
        return null;
    }

    private Object comment(Call c) {
        Data.User me = c.me();
        UserCommentBody b = c.body(UserCommentBody.class);
        Data.Post p = post(b.getDataID());
        if (!visible(p, me)) {
            throw fail("帖子不存在");
        }
        if (plain(b.getContent()).trim().isEmpty()) {
            throw fail("请输入评论内容");
        }
        Data.Comment cm = new Data.Comment();
        cm.id = d.nextCommentId++;
        cm.userId = me.id;
        cm.content = b.getContent();
        cm.created = now();
        p.comments.add(cm);
        UserCommentBean r = new UserCommentBean();
        r.setCommentID(cm.id);
        return r;
    }

    private Object deletePost(Call c) {
        Data.User me = c.me();
        DeleteDynamicBody b = c.body(DeleteDynamicBody.class);
        Data.Post p = post(b.getPostID());
        if (!canDelete(p, me)) {
            throw fail("没有删除该帖子的权限");
        }
        d.posts.remove(p.id);
        return null;
    }

    // ---------------------------------------------------------------- marriage cards

    private Object insertMarriage(Call c) {
        Data.User me = c.me();
        if (!vip(me)) {
            throw fail("开通会员后才能发布征婚信息");
        }
        CreateDynamicBody b = c.body(CreateDynamicBody.class);
        String content = b.getContent() != null ? b.getContent() : b.getPostContent();
        List<CreateDynamicBody.PostUrlBean> pics = b.getPicUrlList() != null ? b.getPicUrlList() : b.getPostUrlList();
        pics = pics == null ? new ArrayList<>() : pics.stream().filter(u -> !empty(u.getUrlValue())).collect(Collectors.toList());
        if (plain(content).trim().isEmpty() && pics.isEmpty()) {
            throw fail("请填写征婚内容");
        }
        Data.Marriage m = new Data.Marriage();
        m.id = d.nextMarriageId++;
        m.userId = me.id;
        m.content = content == null ? "" : content;
        m.pictures = pics;
        m.created = now();
        d.marriages.put(m.id, m);
        return null;
    }

    /**
     * The cards of UserID when given (one's own list), else the cards of the other gender (and
     * one's own); newest first.
     */
    private Object marriageList(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        int gender = b.getGender();
        return marriages(me, b, m -> {
            Data.User a = d.users.get(m.userId);
            if (b.getUserID() > 0) {
                return m.userId == b.getUserID();
            }
            return a == me || gender != 1 && gender != 2 || a.profile.getBaseInfo().getGender() != gender;
        });
    }

    private Object myMarriage(Call c) {
        Data.User me = c.me();
        return marriages(me, c.body(UserIdBody.class), m -> m.userId == me.id);
    }

    private MarriageBean marriages(Data.User me, UserIdBody b, Predicate<Data.Marriage> filter) {
        List<Data.Marriage> list = d.marriages.values().stream()
                .filter(m -> d.users.containsKey(m.userId)).filter(filter)
                .sorted(Comparator.comparingLong((Data.Marriage m) -> m.created).reversed()
                        .thenComparing(Comparator.comparingInt((Data.Marriage m) -> m.id).reversed()))
                .collect(Collectors.toList());
        List<MarriageBean.MarriageListBean> items = new ArrayList<>();
        for (Data.Marriage m : page(list, b.getRecordIndex(), b.getRecordSize())) {
            Data.User a = d.users.get(m.userId);
            MarriageBean.MarriageListBean item = new MarriageBean.MarriageListBean();
            item.setFlowID(m.id);
            item.setUserID(m.userId);
            item.setContent(m.content);
            item.setCreateTime(time(m.created));
            item.setBaseInfo(detail(a, a == me));
            List<DynamicDetailBean.PostUrlListBean> pics = new ArrayList<>();
            for (CreateDynamicBody.PostUrlBean u : m.pictures) {
                pics.add(urlItem(u));
            }
            item.setPicUrlList(pics);
            items.add(item);
        }
        MarriageBean r = new MarriageBean();
        r.setMarriageList(items);
        return r;
    }

    private Object deleteMarriage(Call c) {
        Data.User me = c.me();
        UserIdBody b = c.body(UserIdBody.class);
        Data.Marriage m = d.marriages.get(b.getMarriageID());
        if (m == null || m.userId != me.id) {
            throw fail("征婚信息不存在");
        }
        d.marriages.remove(m.id);
        return null;
    }

    // ---------------------------------------------------------------- pay

    private Object pay(Call c) {
        Data.User me = c.me();
        PayBody b = c.body(PayBody.class);
        if (b.getPayType() != 1) {
            throw fail("不支持的支付类型");
        }
        Integer fee = VIP_PRICES.get(b.getServiceMonths());
        if (fee == null || fee != b.getPayFee()) {
            throw fail("订单金额不正确");
        }
        if (b.getPayChannel() != 1 && b.getPayChannel() != 2) {
            throw fail("请选择支付方式");
        }
        Data.PayOrder o = new Data.PayOrder();
        o.tradeNumber = d.nextTradeNumber++;
        o.userId = me.id;
        o.payType = b.getPayType();
        o.fee = fee;
        o.months = b.getServiceMonths();
        o.channel = b.getPayChannel();
        o.created = now();
        d.orders.put(o.tradeNumber, o);

        PayBean r = new PayBean();
        r.setPayChannel(o.channel);
        r.setTradeNumber(o.tradeNumber);
        String nonce = randomHex(16);
        String timestamp = String.valueOf(now() / 1000);
        if (o.channel == 1) {
            // WeChat Pay gives the prepay id from its unified-order call; here it is made from the
            // local time and the trade number.
            String prepay = "wx" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(
                    Instant.ofEpochMilli(now()).atZone(server.clock().getZone())) + o.tradeNumber;
            r.setAppID("YOUR_WECHAT_APP_ID");
            r.setPartnerID("1900000000");
            r.setPrePayID(prepay);
            r.setNoncestr(nonce);
            r.setTimestamp(timestamp);
            // WeChat Pay's app sign is the MD5 of these fields followed by &key= and the
            // merchant's API key; no key is added here.
            r.setSign(Oss.hex(Oss.digest("MD5", ("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce
                    + "&package=Sign=WXPay&partnerid=1900000000&prepayid=" + prepay + "&timestamp="
                    + timestamp).getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.ROOT));
        } else {
            String biz = "{\"out_trade_no\":\"" + o.tradeNumber + "\",\"total_amount\":\""
                    + String.format(Locale.ROOT, "%.2f", o.fee / 100.0) + "\",\"subject\":\"陌可门VIP会员"
                    + o.months + "个月\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String param = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + biz
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + timestamp
                    + "&version=1.0";
            // Alipay's RSA2 sign is an SHA256withRSA signature in Base64, with the values
            // URL-encoded; here it is the SHA-256 hex of the raw string.
            r.setPayParam(param + "&sign=" + Oss.hex(Oss.digest("SHA-256", param.getBytes(StandardCharsets.UTF_8))));
        }
        return r;
    }

    /**
     * The app reports the pay result (1 paid, 2 not); the order's own state decides. A report of
     * failure is taken as it is.
     */
    private Object payResult(Call c) {
        Data.User me = c.me();
        PayResultBody b = c.body(PayResultBody.class);
        Data.PayOrder o = d.orders.get(b.getTradeNumber());
        if (o == null || o.userId != me.id) {
            throw fail("订单不存在");
        }
        if (!o.paid && b.getResult() == 1) {
            throw fail("订单未支付");
        }
        applyOrder(o);
        MyPayResult r = new MyPayResult();
        r.setResult(o.paid ? 1 : 2);
        return r;
    }

    /** Gives a paid order's VIP time to its user, once. */
    void applyOrder(Data.PayOrder o) {
        Data.User u = d.users.get(o.userId);
        if (o.applied || !o.paid || u == null) {
            return;
        }
        o.applied = true;
        u.vipUntil = Instant.ofEpochMilli(Math.max(now(), u.vipUntil)).atZone(server.clock().getZone())
                .plusMonths(o.months).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        return server.now();
    }

    private static Fail fail(String desc) {
        return new Fail(FAIL, desc);
    }

    private Data.User user(int id) {
        Data.User u = d.users.get(id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    private Data.Group group(int id) {
        Data.Group g = d.groups.get(id);
        if (g == null) {
            throw fail("圈子不存在");
        }
        return g;
    }

    private Data.Group groupOrRoom(int groupId, int chatRoomId) {
        Data.Group g = d.groups.get(groupId);
        if (g == null) {
            for (Data.Group x : d.groups.values()) {
                if (x.chatRoomId == chatRoomId) {
                    g = x;
                }
            }
        }
        if (g == null) {
            throw fail("圈子不存在");
        }
        return g;
    }

    private Data.Post post(int id) {
        Data.Post p = d.posts.get(id);
        if (p == null) {
            throw fail("帖子不存在");
        }
        return p;
    }

    private void checkGroupName(String name, int except) {
        for (Data.Group g : d.groups.values()) {
            if (g.id != except && g.name.equalsIgnoreCase(name)) {
                throw fail("圈子名称已存在");
            }
        }
    }

    private Data.User byRecommendCode(String code) {
        if (code == null) {
            return null;
        }
        for (Data.User u : d.users.values()) {
            if (code.equalsIgnoreCase(u.profile.getBaseInfo().getRecommendCode())) {
                return u;
            }
        }
        return null;
    }

    /** The user's role in a circle: 9 owner, 8 manager, 1 member, 0 none. */
    private static int role(Data.Group g, int userId) {
        Data.Member m = g.members.get(userId);
        return m == null ? 0 : m.role;
    }

    private int heat(Data.Group g) {
        int heat = g.members.size();
        for (Data.Post p : d.posts.values()) {
            if (p.groupId == g.id) {
                heat += 2 + p.comments.size() + p.likes.size();
            }
        }
        return heat;
    }

    /** Posts of a private circle are for its members. */
    private boolean visible(Data.Post p, Data.User viewer) {
        Data.Group g = d.groups.get(p.groupId);
        return g == null || g.openType == 1 || role(g, viewer.id) > 0;
    }

    private boolean canDelete(Data.Post p, Data.User viewer) {
        Data.Group g = d.groups.get(p.groupId);
        return p.userId == viewer.id || g != null && role(g, viewer.id) >= 8;
    }

    private static DynamicDetailBean.PostUrlListBean urlItem(CreateDynamicBody.PostUrlBean u) {
        DynamicDetailBean.PostUrlListBean item = new DynamicDetailBean.PostUrlListBean();
        item.setUrlType(u.getUrlType());
        item.setUrlValue(u.getUrlValue());
        return item;
    }

    private static boolean perfect(Data.User u) {
        PersonalDetail.BaseInfoBean b = u.profile.getBaseInfo();
        return b != null && !plain(b.getNickName()).trim().isEmpty() && (b.getGender() == 1 || b.getGender() == 2)
                && !empty(b.getBirth());
    }

    private boolean vip(Data.User u) {
        return u.vipUntil > now();
    }

    private boolean recommendable(Data.User u) {
        return privacy(u, "RecommendMe") != 0;
    }

    private int privacy(Data.User u, String key) {
        JsonObject p = gson.toJsonTree(u.conf).getAsJsonObject().getAsJsonObject("Privacy");
        return p != null && p.has(key) ? p.get(key).getAsInt() : 1;
    }

    private boolean liked(int from, int to) {
        for (Data.Like l : d.likes) {
            if (l.from == from && l.to == to) {
                return true;
            }
        }
        return false;
    }

    private long likesTo(int id) {
        return d.likes.stream().filter(l -> l.to == id).count();
    }

    /** Verification state for LikeUser/DirectChatUser: 3 verified (face or ID), 0 not. */
    private static int perfectAuth(Data.User u) {
        PersonalDetail.BaseInfoBean b = u.profile.getBaseInfo();
        return b.getRealIconType() == 1 || u.idCardNum != null ? 3 : 0;
    }

    /** Today's counters, reset on a new day. */
    private Data.Daily daily(Data.User u) {
        String day = LocalDate.now(server.clock()).toString();
        if (!day.equals(u.today.day)) {
            u.today = new Data.Daily();
            u.today.day = day;
        }
        return u.today;
    }

    private int viewsAllowed(Data.User u) {
        return VIEWS_PER_DAY + (vip(u) ? VIP_EXTRA_VIEWS : 0);
    }

    private int likesAllowed(Data.User u) {
        return vip(u) ? VIP_LIKES_PER_DAY : LIKES_PER_DAY;
    }

    /** VIPs 5 a day; a real-face check, a real-name check and 3 album pictures add 1 each (3 for women). */
    private int chatsAllowed(Data.User u) {
        PersonalDetail.BaseInfoBean b = u.profile.getBaseInfo();
        int bonus = b.getGender() == 2 ? 3 : 1;
        int n = vip(u) ? VIP_CHATS_PER_DAY : 0;
        if (b.getRealIconType() == 1) {
            n += bonus;
        }
        if (u.idCardNum != null) {
            n += bonus;
        }
        if (u.pictures.size() >= 3) {
            n += bonus;
        }
        return n;
    }

    /** How "high quality" a user is: an approved avatar and VIP or verifications; 0 is not. */
    private int quality(Data.User u) {
        PersonalDetail.BaseInfoBean b = u.profile.getBaseInfo();
        if (b.getIconType() != 1 || empty(b.getIcon())) {
            return 0;
        }
        return (vip(u) ? 2 : 0) + (b.getRealIconType() == 1 ? 1 : 0) + (u.idCardNum != null ? 1 : 0)
                + (u.pictures.size() >= 3 ? 1 : 0);
    }

    private List<AlbumBean.PicListBean> pictures(Data.User u) {
        List<AlbumBean.PicListBean> list = new ArrayList<>();
        for (Data.Picture p : u.pictures) {
            AlbumBean.PicListBean item = new AlbumBean.PicListBean();
            item.setPicID(p.id);
            item.setPicUrl(p.url);
            item.setPicStatus(p.status);
            list.add(item);
        }
        return list;
    }

    private List<PersonalDetail> details(List<Data.User> users, Data.User viewer) {
        List<PersonalDetail> list = new ArrayList<>();
        for (Data.User u : users) {
            list.add(detail(u, u == viewer));
        }
        return list;
    }

    /** A user's profile as the app reads it, with the server's own fields filled in. */
    private PersonalDetail detail(Data.User u, boolean self) {
        PersonalDetail p = gson.fromJson(gson.toJson(u.profile), PersonalDetail.class);
        p.setUserId(u.id);
        PersonalDetail.BaseInfoBean b = p.getBaseInfo();
        b.setPerfectInfo(perfect(u) ? 1 : 0);
        b.setAge(age(b.getBirth()));
        LocalDate birth = date(b.getBirth());
        b.setConstellation(birth == null ? null : constellation(birth));
        b.setZodiac(birth == null ? null : String.valueOf("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(Math.floorMod(birth.getYear() - 4, 12))));
        b.setVIPStatus(vip(u) ? 1 : 0);
        b.setVIPEndTime(vip(u) ? time(u.vipUntil) : null);
        b.setLikedCount((int) likesTo(u.id));
        b.setPictures(pictures(u));
        b.setIDCardCert(u.idCardNum != null ? 1 : 0);
        if (!self) {
            b.setMobile(null);
        }
        if (p.getDetailInfo() == null) {
            p.setDetailInfo(new PersonalDetail.DetailInfoBean());
        }
        if (p.getMateInfo() == null) {
            p.setMateInfo(new PersonalDetail.MateInfoBean());
        }
        // places and ranges not filled in yet come as empty objects, as the app reads them
        if (b.getCurrentResidence() == null) {
            b.setCurrentResidence(noPlace());
        }
        if (b.getHomeResidence() == null) {
            b.setHomeResidence(noPlace());
        }
        PersonalDetail.MateInfoBean mate = p.getMateInfo();
        if (mate.getLocation() == null) {
            mate.setLocation(noPlace());
        }
        if (mate.getAgeRange() == null) {
            mate.setAgeRange(new PersonalDetail.MateInfoBean.RangeBean());
        }
        if (mate.getHeightRange() == null) {
            mate.setHeightRange(new PersonalDetail.MateInfoBean.RangeBean());
        }
        if (quality(u) > 0) {
            List<String> points = new ArrayList<>();
            if (vip(u)) {
                points.add("VIP会员");
            }
            if (b.getRealIconType() == 1) {
                points.add("真人认证");
            }
            if (u.idCardNum != null) {
                points.add("实名认证");
            }
            if (u.pictures.size() >= 3) {
                points.add("相册" + u.pictures.size() + "张");
            }
            PersonalDetail.QualityInfoBean q = new PersonalDetail.QualityInfoBean();
            q.setGoodPoint(String.join(" · ", points));
            p.setQualityInfo(q);
        }
        return p;
    }

    private static PersonalDetail.LocationBean noPlace() {
        PersonalDetail.LocationBean place = new PersonalDetail.LocationBean();
        place.setProvince("");
        place.setCity("");
        return place;
    }

    private int age(String birth) {
        LocalDate date = date(birth);
        return date == null ? 0 : Math.max(0, Period.between(date, LocalDate.now(server.clock())).getYears());
    }

    private static LocalDate date(String s) {
        if (empty(s)) {
            return null;
        }
        try {
            return LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String constellation(LocalDate d) {
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
                "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int m = d.getMonthValue();
        return names[d.getDayOfMonth() < starts[m - 1] ? m - 1 : m];
    }

    private String time(long ms) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochMilli(ms).atZone(server.clock().getZone()));
    }

    /** A mainland China ID card number: 18 digits with the check character, or 15 digits. */
    static boolean validIdCard(String n) {
        String birth;
        if (n.matches("\\d{17}[0-9X]")) {
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (n.charAt(i) - '0') * w[i];
            }
            if ("10X98765432".charAt(sum % 11) != n.charAt(17)) {
                return false;
            }
            birth = n.substring(6, 14);
        } else if (n.matches("\\d{15}")) {
            birth = "19" + n.substring(6, 12);
        } else {
            return false;
        }
        try {
            LocalDate date = LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
            return date.getYear() >= 1900 && !date.isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static double[] latLong(CreateGroupBody.LocationInfoBean l) {
        if (l == null) {
            return null;
        }
        try {
            double lat = Double.parseDouble(l.getLat());
            double lng = Double.parseDouble(l.getLong());
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in meters. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** The items of a page: RecordIndex is the offset, RecordSize the page size (20 when 0). */
    private static <T> List<T> page(List<T> list, int index, int size) {
        int from = Math.max(0, index);
        int n = size <= 0 ? 20 : size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    /** Text the app sent Base64-encoded, decoded; other text as it is. */
    static String plain(String s) {
        if (s == null) {
            return "";
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(s.replaceAll("\\s", ""));
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return s;
        }
    }

    private static String mobile(String m) {
        String s = m == null ? "" : m.trim();
        if (!s.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        return s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String randomHex(int chars) {
        byte[] b = new byte[(chars + 1) / 2];
        random.nextBytes(b);
        return Oss.hex(b).substring(0, chars);
    }

    private String randomCode(int chars) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
