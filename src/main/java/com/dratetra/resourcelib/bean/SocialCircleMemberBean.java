/*
 * Holds a member count and a list of member entries, each a plain mutable holder of name, account,
 * role, icon and user ID. AllUserCount is stored independently, so nothing here keeps it equal to
 * the list's size.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class SocialCircleMemberBean {

    private int AllUserCount;
    /**
     * Refers to the nested UserListBean below, which shadows the top-level UserListBean class of
     * the same package inside this class.
     */
    private List<UserListBean> UserList;

    public int getAllUserCount() {
        return AllUserCount;
    }

    public void setAllUserCount(int AllUserCount) {
        this.AllUserCount = AllUserCount;
    }

    public List<UserListBean> getUserList() {
        return UserList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getUserList.
     */
    public void setUserList(List<UserListBean> UserList) {
        this.UserList = UserList;
    }

    public static class UserListBean {

        private String NickName;
        private String NetEaseAccid;
        private int RoleType;
        private String Icon;
        private int UserID;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNetEaseAccid() {
            return NetEaseAccid;
        }

        public void setNetEaseAccid(String NetEaseAccid) {
            this.NetEaseAccid = NetEaseAccid;
        }

        public int getRoleType() {
            return RoleType;
        }

        public void setRoleType(int RoleType) {
            this.RoleType = RoleType;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        /**
         * A second accessor pair for the same NickName field, so a value set through either pair
         * is read by both.
         */
        public String getNickname() {
            return NickName;
        }

        public void setNickname(String Nickname) {
            this.NickName = Nickname;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
