/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.uinfo.model.NimUserInfo): an account's
 * profile as the in-process IM server keeps it (set through NimServer.updateUserInfo, e.g. by the
 * backend, as the real backend does through NetEase's server API). A snapshot: changes make a new
 * one.
 */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

/**
 * Keeps only name, avatar and gender, without the signature, email, birthday, mobile and extension
 * the SDK's NimUserInfo gives.
 */
public class NimUserInfo implements UserInfo {

    private final String account;
    private final String name;
    private final String avatar;
    private final GenderEnum gender;

    public NimUserInfo(String account, String name, String avatar, GenderEnum gender) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender == null ? GenderEnum.UNKNOWN : gender;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public GenderEnum getGenderEnum() {
        return gender;
    }
}
