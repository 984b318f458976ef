/*
 * Holds a list of PersonalDetail entries with two int counts beside it; all three are set
 * independently, so nothing here keeps UserListCount equal to the list's size.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

/**
 * A top-level class, distinct from the nested SocialCircleMemberBean.UserListBean that has the
 * same simple name.
 */
public class UserListBean {

    private int LastQueryCount;
    private int UserListCount;
    private List<PersonalDetail> UserList;

    public int getLastQueryCount() {
        return LastQueryCount;
    }

    public void setLastQueryCount(int LastQueryCount) {
        this.LastQueryCount = LastQueryCount;
    }

    public int getUserListCount() {
        return UserListCount;
    }

    public void setUserListCount(int UserListCount) {
        this.UserListCount = UserListCount;
    }

    public List<PersonalDetail> getUserList() {
        return UserList;
    }

    public void setUserList(List<PersonalDetail> UserList) {
        this.UserList = UserList;
    }
}
