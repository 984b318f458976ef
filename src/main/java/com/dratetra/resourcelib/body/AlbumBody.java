/*
 * Holds a user ID and a picture ID as plain ints, each zero until its setter is called.
 */
package com.dratetra.resourcelib.body;

public class AlbumBody {

    private int UserID;
    private int PicID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getPicID() {
        return PicID;
    }

    public void setPicID(int PicID) {
        this.PicID = PicID;
    }
}
