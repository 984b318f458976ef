/*
 * Stand-in for ALRealIdentityCallback of the Aliyun real-person SDK (com.alibaba.security): the
 * answer to CloudRealIdentityTrigger.startVerifyByNative.
 */
package com.alibaba.security.realidentity;

public interface ALRealIdentityCallback {
    void onAuditResult(ALRealIdentityResult result, String reason);
}
