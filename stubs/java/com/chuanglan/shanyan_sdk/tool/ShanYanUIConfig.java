/*
 * Stand-in for ShanYan's ShanYanUIConfig (com.chuanglan.shanyan_sdk.tool): the look of the
 * sign-in page, made by its Builder. The stand-in shows no sign-in page, so it holds nothing.
 */
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
