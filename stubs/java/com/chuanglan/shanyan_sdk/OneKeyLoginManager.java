/*
 * Stand-in for ShanYan one-key login (com.chuanglan.shanyan_sdk.OneKeyLoginManager, 253.com): the
 * carrier sign-in needs a SIM and the carrier network, which this host has not, so by default
 * every call answers "not available" (code 1023). Given a phone number (setPhoneNumber, or the
 * system property "shanyan.phone") it answers as the real SDK does once the user taps the sign-in
 * button: getPhoneInfo 1022, openLoginAuth 1000 and then the login listener 1000 with the token
 * JSON (accessToken "shanyan-stub:<phone>"). Answers are posted to the main thread. Only the
 * members the app calls, plus the setting.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {

    public static final int CODE_PHONE_INFO_OK = 1022;
    public static final int CODE_OK = 1000;
    public static final int CODE_NOT_AVAILABLE = 1023;
    /** The access token is this prefix followed by the phone number. */
    public static final String TOKEN_PREFIX = "shanyan-stub:";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static volatile String phoneNumber;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig uiConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The number the "SIM" signs in with; null (the default) makes one-key login unavailable. */
    public static void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    private static String phone() {
        String phone = phoneNumber;
        if (phone == null || phone.isEmpty()) {
            phone = System.getProperty("shanyan.phone");
        }
        return phone == null || phone.isEmpty() ? null : phone;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String phone = phone();
        handler.post(() -> {
            if (phone == null) {
                listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, notAvailable());
            } else {
                listener.getPhoneInfoStatus(CODE_PHONE_INFO_OK, json("telecom", telecom(phone),
                        "number", mask(phone), "protocolName", "中国移动认证服务条款"));
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        // The config is only stored and never read, because no page is drawn; the real SDK uses it
        // to style its sign-in page.
        uiConfig = config;
    }

    /** The user "taps" sign-in at once: the token follows the page's opening. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        // finishOnLogin is ignored here. In the real SDK it decides whether the sign-in page
        // closes itself once sign-in succeeds, or stays open until finishAuthActivity is called.
        String phone = phone();
        handler.post(() -> {
            if (phone == null) {
                openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, notAvailable());
                return;
            }
            openListener.getOpenLoginAuthStatus(CODE_OK, "授权页拉起成功");
            long now = System.currentTimeMillis();
            loginListener.getOneKeyLoginStatus(CODE_OK, json("accessToken", TOKEN_PREFIX + phone,
                    "telecom", telecom(phone), "timestamp", String.valueOf(now),
                    "randoms", Long.toHexString(now * 31 + phone.hashCode()),
                    "sign", Integer.toHexString((TOKEN_PREFIX + phone + now).hashCode()),
                    "version", "v2.0", "device", "robolectric"));
        });
    }

    /** No sign-in page is shown, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    private static String notAvailable() {
        return json("innerCode", "1023", "innerDesc", "一键登录不可用：无 SIM 卡或运营商网络");
    }

    private static String telecom(String phone) {
        // The carrier is guessed from the number's first two digits, whereas the real SDK reports
        // the carrier of the device's SIM.
        return phone.startsWith("13") || phone.startsWith("15") ? "CMCC" : phone.startsWith("18") ? "CUCC" : "CTCC";
    }

    private static String mask(String phone) {
        return phone.length() < 8 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static String json(String... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                object.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
