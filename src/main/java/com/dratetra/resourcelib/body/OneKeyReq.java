/*
 * Holds nine string fields for a login request: app key and ID, access token, carrier, timestamp,
 * random value, sign, version and device, each with a plain getter and setter.
 */
package com.dratetra.resourcelib.body;

/**
 * 秒登的实体类
 */

public class OneKeyReq {

    private String AppKey;
    private String AppId;
    private String AccessToken;
    private String Telecom;
    /**
     * Timestamp is a string, so its format is whatever the caller sets; nothing here converts or
     * checks it.
     */
    private String Timestamp;
    private String Randoms;
    private String Sign;
    private String Version;
    private String Device;

    /**
     * Builds a debug string that lists all nine fields in declaration order, each value in single
     * quotes; a null field prints as 'null', and every value, including AccessToken and Sign, is
     * printed as stored.
     */
    @Override
    public String toString() {
        return "OneKeyReq{" +
                "AppKey='" + AppKey + '\'' +
                ", AppId='" + AppId + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                ", Telecom='" + Telecom + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                ", Randoms='" + Randoms + '\'' +
                ", Sign='" + Sign + '\'' +
                ", Version='" + Version + '\'' +
                ", Device='" + Device + '\'' +
                '}';
    }

    public String getAppKey() {
        return AppKey;
    }

    /**
     * The setters take lower-case parameters and assign the capitalized fields directly, so no
     * this qualifier is needed.
     */
    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getTelecom() {
        return Telecom;
    }

    public void setTelecom(String telecom) {
        Telecom = telecom;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public String getRandoms() {
        return Randoms;
    }

    public void setRandoms(String randoms) {
        Randoms = randoms;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }
}
