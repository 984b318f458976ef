/*
 * Defines fourteen String constants whose values each equal their own names, giving callers one
 * shared spelling per key; as interface fields they are implicitly public, static and final.
 */
package com.dratetra.mokemen.config;

public interface UserConfig {

    String SYSTEM_REMINDER = "SYSTEM_REMINDER";
    String ADD_CODE = "ADD_CODE";
    String ADD_MOKOW = "ADD_MOKOW";
    String ADD_ME = "ADD_ME";
    String RECOMMEND_FRIEND = "RECOMMEND_FRIEND";
    String RECOMMEND_ME = "RECOMMEND_ME";
    String READ_BOOK = "READ_BOOK";
    String ADD_MOBILE = "ADD_MOBILE";
    String RECOMMEND_GROUP = "RECOMMEND_GROUP";
    String READ_ME_GROUP = "READ_ME_GROUP";
    String VOICE = "VOICE";
    String SHOCK = "SHOCK";
    String PUSH = "PUSH";
    String DISTANCE = "DISTANCE";
}
