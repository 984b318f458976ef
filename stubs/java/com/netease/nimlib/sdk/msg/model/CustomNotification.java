/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model.CustomNotification): a
 * notification sent to an account through the in-process IM server (NimServer
 * .sendCustomNotification, as the real backend does through NetEase's server API).
 */
package com.netease.nimlib.sdk.msg.model;

import java.util.Map;

/**
 * Carries only content and push payload, without the sender, session and time that the SDK's
 * notification also gives.
 */
public class CustomNotification {

    private final String content;
    private final Map<String, Object> pushPayload;

    public CustomNotification(String content, Map<String, Object> pushPayload) {
        this.content = content;
        this.pushPayload = pushPayload;
    }

    public String getContent() {
        return content;
    }

    /** null when the sender gave none. */
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }
}
