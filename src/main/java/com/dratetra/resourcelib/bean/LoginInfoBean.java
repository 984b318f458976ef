/*
 * Holds what a login returns: user and account IDs, registration status, profile fields, NetEase
 * IM credentials, a session token with its expiry and the server time, a free-payment secret and a
 * completeness flag. Every field has a plain getter and setter, with no checks and no derived
 * values. Strings stay null, ints 0 and RegisterStatus false until set. The class itself never
 * compares, refreshes or clears anything, so any such logic has to sit with whoever fills or reads
 * the bean.
 */
package com.dratetra.resourcelib.bean;

public class LoginInfoBean {
    private int UserID;
    private String MokowAccountID;//--TP_USER.AccountID
    private boolean RegisterStatus;//--注册状态 true--注册成功, false--注册失败
    private String NickName;//--昵称
    private String Icon;//-- 头像地址
    private String NetEaseAccid;//--网易云信账号
    /**
     * Uses 1 and 2, while the post beans use 0 and 1 for Gender, so a shared label mapping would
     * mislabel one of them.
     */
    private int Gender;//-- 1-男  2-女
    private String NetEaseToken;//--网易云信第三方验证TOKEN
    private String Mobile;//-- 手机号
    private String Token;
    /**
     * Both timestamps are plain ints set from outside. Nothing here compares them or checks
     * whether the token has expired.
     */
    private int TokenExpireTimeStamp;//--token过期的unix时间戳
    private int ServerTimeStamp;//--服务器当前的时间戳
    private String SecretFree;//--大额支付免密支付密钥
    /**
     * An int that defaults to 0. setPerfectInfo accepts any value.
     */
    private int PerfectInfo;//--资料是否填完整

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getMokowAccountID() {
        return MokowAccountID;
    }

    public void setMokowAccountID(String mokowAccountID) {
        MokowAccountID = mokowAccountID;
    }

    public int getPerfectInfo() {
        return PerfectInfo;
    }

    public void setPerfectInfo(int perfectInfo) {
        PerfectInfo = perfectInfo;
    }

    public String getSecretFree() {
        return SecretFree;
    }

    public void setSecretFree(String secretFree) {
        SecretFree = secretFree;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getNetEaseAccid() {
        return NetEaseAccid;
    }

    public void setNetEaseAccid(String netEaseAccid) {
        NetEaseAccid = netEaseAccid;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNetEaseToken() {
        return NetEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        NetEaseToken = netEaseToken;
    }

    public boolean isRegisterStatus() {
        return RegisterStatus;
    }

    public void setRegisterStatus(boolean registerStatus) {
        RegisterStatus = registerStatus;
    }

    public int getServerTimeStamp() {
        return ServerTimeStamp;
    }

    public void setServerTimeStamp(int serverTimeStamp) {
        ServerTimeStamp = serverTimeStamp;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getTokenExpireTimeStamp() {
        return TokenExpireTimeStamp;
    }

    public void setTokenExpireTimeStamp(int tokenExpireTimeStamp) {
        TokenExpireTimeStamp = tokenExpireTimeStamp;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
