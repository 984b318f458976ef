/*
 * Holds two user IDs for a direct chat: the requesting user and the user being chatted with, both
 * zero until set.
 */
package com.dratetra.resourcelib.body;

public class DirectChatBody {

    private int UserID;
    private int ChatedUserID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getChatedUserID() {
        return ChatedUserID;
    }

    public void setChatedUserID(int ChatedUserID) {
        this.ChatedUserID = ChatedUserID;
    }
}
