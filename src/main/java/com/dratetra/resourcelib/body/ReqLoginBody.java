/*
 * Holds login and registration request fields, with defaults for the source, platform, user, login
 * and register types. When the object is serialized with Gson, transient fields are left out of
 * the JSON and CertCode is written under the key MobileVCode.
 */
package com.dratetra.resourcelib.body;

import com.google.gson.annotations.SerializedName;

/**
 * 登陆
 */

public class ReqLoginBody {

    /**
     * Defaults are RegSource 2, PlatType 1, UserType 2, LoginType 1 and RegisterType 1; LoginPlate
     * has no initializer and stays 0.
     */
    private int RegSource = 2;
    private int PlatType = 1;
    private int LoginPlate;
    private int UserType = 2;

    private int LoginType = 1;

    private String LatLng;
    private String Mobile;
    /**
     * UserName, PassWord, SourceID and IsNeedRegAgain are transient, so they are kept in the
     * object, but Gson skips them when writing JSON and leaves them at their defaults when
     * reading.
     */
    private transient String UserName;
    private transient String PassWord;

    /**
     * The Java name is CertCode but the JSON key is MobileVCode; renaming the field keeps the key,
     * while changing the annotation changes the key that is written.
     */
    @SerializedName("MobileVCode")
    private String CertCode;
    private transient int SourceID;
    private String DeviceID;
    private transient boolean IsNeedRegAgain;
    private String SecretFree;

    private String NickName;
    private int RegisterType = 1;

    public int getPlatType() {
        return PlatType;
    }

    public void setPlatType(int platType) {
        PlatType = platType;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public String getSecretFree() {
        return SecretFree;
    }

    public void setSecretFree(String secretFree) {
        SecretFree = secretFree;
    }

    public int getLoginType() {
        return LoginType;
    }

    public void setLoginType(int LoginType) {
        this.LoginType = LoginType;
    }

    public String getLatLng() {
        return LatLng;
    }

    public void setLatLng(String LatLng) {
        this.LatLng = LatLng;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getCertCode() {
        return CertCode;
    }

    public void setCertCode(String CertCode) {
        this.CertCode = CertCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public int getLoginPlate() {
        return LoginPlate;
    }

    public void setLoginPlate(int LoginPlate) {
        this.LoginPlate = LoginPlate;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getRegSource() {
        return RegSource;
    }

    public void setRegSource(int regSource) {
        RegSource = regSource;
    }

    public int getSourceID() {
        return SourceID;
    }

    public void setSourceID(int sourceID) {
        SourceID = sourceID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    /**
     * Bean-style boolean accessors: isNeedRegAgain and setNeedRegAgain drop the Is prefix of the
     * field.
     */
    public boolean isNeedRegAgain() {
        return IsNeedRegAgain;
    }

    public void setNeedRegAgain(boolean needRegAgain) {
        IsNeedRegAgain = needRegAgain;
    }
}
