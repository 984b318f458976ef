/*
 * Pairs an int user ID with a string account ID; the account getter and setter use a different
 * name from the field they read and write.
 */
package com.dratetra.resourcelib.body;

public class AccountBody {

    private int UserID;
    private String NetEaseAccid;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getNetEaseAccountID() {
        return NetEaseAccid;
    }

    public void setNetEaseAccountID(String NetEaseAccid) {
        this.NetEaseAccid = NetEaseAccid;
    }
}
