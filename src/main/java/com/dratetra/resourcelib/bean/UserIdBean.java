/*
 * Holds one int user ID, 0 until setUserID assigns it.
 */
package com.dratetra.resourcelib.bean;

public class UserIdBean {

    private int UserID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
