package com.dratetra.resourcelib.bean;

/**
 * The carrier's answer to a one-key login (ShanYan), handed on to the server in the login request.
 */
public class OneKeyRsp {
    private String accessToken;
    private String telecom;
    private String timestamp;
    private String randoms;
    private String sign;
    private String version;
    private String device;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getRandoms() {
        return randoms;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public String getDevice() {
        return device;
    }
}
