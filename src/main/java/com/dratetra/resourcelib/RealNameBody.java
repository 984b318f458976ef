/*
 * Holds a real name, an ID card number and a user ID as three separate mutable fields with plain
 * getters and setters. Nothing here checks, trims or formats the name or the card number, and the
 * two strings stay null until set.
 */
package com.dratetra.resourcelib;

public class RealNameBody {
    private String  RealName;
    private String IDCardNum;
    private int UserID;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
