/*
 * Stand-in for ShanYan's GetPhoneInfoListener (com.chuanglan.shanyan_sdk): the answer to
 * OneKeyLoginManager.getPhoneInfo (code 1022: the number was pre-fetched).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
