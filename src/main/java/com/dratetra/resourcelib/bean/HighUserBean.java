/*
 * Wraps one list of PersonalDetail entries under UserList. The list is null until set and is
 * returned as stored.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class HighUserBean {

    private List<PersonalDetail> UserList;

    public List<PersonalDetail> getUserList() {
        return UserList;
    }

    public void setUserList(List<PersonalDetail> UserList) {
        this.UserList = UserList;
    }


}
