package com.dratetra.resourcelib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Temporary (STS) credentials for uploads to Aliyun OSS.
 */
public class AliCredentialEntity {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public AliCredentialEntity() {
    }

    /**
     * Reads the credentials from their JSON form, as kept in storage.
     */
    public AliCredentialEntity(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        AccessKeyId = object.getString("AccessKeyId");
        AccessKeySecret = object.getString("AccessKeySecret");
        SecurityToken = object.getString("SecurityToken");
        Expiration = object.getString("Expiration");
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }
}
