/*
 * Singleton holding the application context and one private SharedPreferences file. Each save
 * writes one key with apply, and each getter reads it back with a default for when the key is
 * missing. init fills both fields, so every member except getInstance, getChannelName,
 * getUserAgent and the network flag needs it to have run first, or it throws NullPointerException.
 * Login is not stored as such; it is derived from having a non-empty token.
 */
package com.dratetra.djylib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import com.dratetra.djylib.http.config.Cons;
import com.dratetra.resourcelib.bean.SettingItemBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide state of the app: the application context and what is kept across starts (login
 * token and account, first-launch flag, server address, cookies), stored in SharedPreferences.
 * The Application calls init before anything else.
 */
public class F {
    /**
     * Created with the class, so getInstance never returns null, but its fields stay null until
     * init.
     */
    private static final F instance = new F();

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NET_EASE_ACCID = "netEaseAccid";
    private static final String KEY_NET_EASE_TOKEN = "netEaseToken";
    private static final String KEY_NAME = "name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_MATCH_MAKER_ID = "matchMakerID";
    private static final String KEY_FIRST_APP_IN = "firstAppIn";
    private static final String KEY_FIRST_APP_IN_VERSION = "firstAppInVersion";
    private static final String KEY_IP = "ip";
    private static final String KEY_COOKIE = "cookie";

    private Context context;
    private SharedPreferences sp;
    /**
     * Held in memory only: it starts true on every process start and is never written to
     * preferences.
     */
    private boolean networkState = true;

    public static F getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // isn't held for the life of the process.
        instance.context = context.getApplicationContext();
        // Every key below lives in this one preferences file, which is private to the app.
        instance.sp = instance.context.getSharedPreferences("F", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    public String getChannelName() {
        return "official";
    }

    public String getUserAgent() {
        // Built from the device's reported release and model, e.g. "Android 11; " followed by the
        // model string.
        return "Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL;
    }

    public void setNetworkState(boolean networkState) {
        this.networkState = networkState;
    }

    public boolean getNetworkState() {
        return networkState;
    }

    public boolean isLogin() {
        // A missing token reads as the empty string, so an absent or cleared token means logged
        // out.
        return !getToken().isEmpty();
    }

    /**
     * Forgets the login (token, account, profile); the first-launch answer and server address stay.
     */
    public void clear() {
        // The removals happen in one edit, so a reader sees either all of the login keys or none
        // of them.
        sp.edit().remove(KEY_TOKEN).remove(KEY_USER_ID).remove(KEY_NET_EASE_ACCID).remove(KEY_NET_EASE_TOKEN)
                .remove(KEY_NAME).remove(KEY_AVATAR).remove(KEY_MATCH_MAKER_ID).remove(KEY_COOKIE).apply();
    }

    public void saveToken(String token) {
        // apply updates the in-memory copy at once and writes to disk later, so a getToken right
        // after this already sees the new value.
        sp.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    public void saveUserID(int userId) {
        sp.edit().putInt(KEY_USER_ID, userId).apply();
    }

    public int getUserId() {
        // 0 when no user id was saved.
        return sp.getInt(KEY_USER_ID, 0);
    }

    public void saveNetEaseAccid(String accid) {
        sp.edit().putString(KEY_NET_EASE_ACCID, accid).apply();
    }

    public String getNetEaseAccid() {
        return sp.getString(KEY_NET_EASE_ACCID, "");
    }

    public void saveNetEaseToken(String token) {
        sp.edit().putString(KEY_NET_EASE_TOKEN, token).apply();
    }

    public String getNetEaseToken() {
        return sp.getString(KEY_NET_EASE_TOKEN, "");
    }

    public void saveName(String name) {
        sp.edit().putString(KEY_NAME, name).apply();
    }

    public String getName() {
        return sp.getString(KEY_NAME, "");
    }

    public void saveAvatar(String avatar) {
        sp.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public String getAvatar() {
        return sp.getString(KEY_AVATAR, "");
    }

    public void saveMatchMakerID(String id) {
        sp.edit().putString(KEY_MATCH_MAKER_ID, id).apply();
    }

    public String getMatchMakerID() {
        return sp.getString(KEY_MATCH_MAKER_ID, "");
    }

    /**
     * True until the user has answered the first-launch agreement.
     */
    public boolean getIsFirstAppIn() {
        return sp.getBoolean(KEY_FIRST_APP_IN, true);
    }

    public void setIsFirstAppIn() {
        // Stores false, after which getIsFirstAppIn returns false until the app's data is wiped;
        // clear does not touch this key.
        sp.edit().putBoolean(KEY_FIRST_APP_IN, false).apply();
    }

    /**
     * Remembers the version the guide was shown for.
     */
    public void setIsFirstAppInSameVCode() {
        int versionCode = 0;
        try {
            // If the package info can't be read, the catch leaves versionCode at 0, and 0 is what
            // gets stored.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        sp.edit().putInt(KEY_FIRST_APP_IN_VERSION, versionCode).apply();
    }

    public String getIP() {
        // With no address set, the release address in Cons is returned; clear keeps KEY_IP, so a
        // chosen server survives logout.
        return sp.getString(KEY_IP, Cons.RELEASE_URL);
    }

    public void setIp(String ip) {
        sp.edit().putString(KEY_IP, ip).apply();
    }

    public void saveCookie(Set<String> cookies) {
        // Stores a copy, so later changes to the caller's set don't reach preferences.
        sp.edit().putStringSet(KEY_COOKIE, new HashSet<>(cookies)).apply();
    }

    /**
     * The reasons a post or circle can be reported for, none selected.
     */
    public List<SettingItemBean> getComplaintsPost() {
        String[] names = {"色情低俗", "违法违规", "欺诈骗钱", "广告营销", "人身攻击", "其他"};
        // A new list on each call, so a caller may mark items selected without affecting other
        // callers.
        List<SettingItemBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Ids run from 1 in array order: the first name gets 1 and the sixth gets 6.
            list.add(new SettingItemBean(i + 1, names[i]));
        }
        return list;
    }

    public List<String> getCookie() {
        // Copies the stored set into a new list, because the set that preferences return must not
        // be modified; the order follows HashSet iteration, not the order in which cookies were
        // saved.
        return new ArrayList<>(sp.getStringSet(KEY_COOKIE, new HashSet<>()));
    }
}
