/*
 * Stand-in for ALRealIdentityResult of the Aliyun real-person SDK (com.alibaba.security): the
 * outcome of a verification. Only the values the app uses.
 */
package com.alibaba.security.realidentity;

public enum ALRealIdentityResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
