/*
 * Stand-in for ShanYan's OpenLoginAuthListener (com.chuanglan.shanyan_sdk): whether
 * OneKeyLoginManager.openLoginAuth could open the sign-in page (code 1000).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
