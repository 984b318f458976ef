/*
 * Stand-in for ShanYan's OneKeyLoginListener (com.chuanglan.shanyan_sdk): the result of the
 * one-key sign-in (code 1000 with the carrier token as JSON).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
