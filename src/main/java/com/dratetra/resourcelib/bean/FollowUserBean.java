/*
 * Wraps a list of followed users. Each entry holds a follow date string, a nickname, an int user
 * ID and an icon string. The list is null until set and is returned as stored, not copied.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class FollowUserBean {

    private List<UserListBean> UserList;

    public List<UserListBean> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserListBean> UserList) {
        this.UserList = UserList;
    }

    public static class UserListBean {

        /**
         * Kept as the raw String it was set with. Nothing here parses it or sorts the list by it.
         */
        private String FollowDate;
        private String NickName;
        private int UserID;
        private String UserIcon;

        public String getFollowDate() {
            return FollowDate;
        }

        public void setFollowDate(String FollowDate) {
            this.FollowDate = FollowDate;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String UserIcon) {
            this.UserIcon = UserIcon;
        }
    }
}
