/*
 * Stand-in for CloudRealIdentityTrigger of the Aliyun real-person SDK (com.alibaba.security): the
 * face check needs the camera and Aliyun's cloud, which this host has not, so by default it
 * answers AUDIT_NOT ("not verified"). setResult (or the system property "alrealidentity.result",
 * e.g. AUDIT_PASS) gives another answer. The answer is posted to the main thread. Only the member
 * the app calls, plus the setting.
 */
package com.alibaba.security.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.realidentity.ALRealIdentityCallback;
import com.alibaba.security.realidentity.ALRealIdentityResult;

public final class CloudRealIdentityTrigger {

    private static volatile ALRealIdentityResult result;

    private CloudRealIdentityTrigger() {
    }

    /** The answer of later verifications; null goes back to the default (AUDIT_NOT). */
    public static void setResult(ALRealIdentityResult answer) {
        result = answer;
    }

    public static void startVerifyByNative(Context context, String verifyToken, ALRealIdentityCallback callback) {
        ALRealIdentityResult answer = result;
        if (answer == null) {
            String property = System.getProperty("alrealidentity.result");
            answer = property == null || property.isEmpty()
                    ? ALRealIdentityResult.AUDIT_NOT : ALRealIdentityResult.valueOf(property.trim().toUpperCase());
        }
        final ALRealIdentityResult given = answer;
        final String reason = given == ALRealIdentityResult.AUDIT_PASS ? "认证通过"
                : given == ALRealIdentityResult.AUDIT_FAIL ? "认证不通过" : "未认证：本机无法进行人脸认证";
        new Handler(Looper.getMainLooper()).post(() -> callback.onAuditResult(given, reason));
    }
}
