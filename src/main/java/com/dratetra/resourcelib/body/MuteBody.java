/*
 * Holds who mutes whom, for how long and where, as four ints.
 */
package com.dratetra.resourcelib.body;

public class MuteBody {

    private int UserID;
    private int MuteUserID;
    private int MuteTime;
    private int GroupID;

    /**
     * The chat-room getter and setter read and write the GroupID field, so any chat-room ID passed
     * here is kept under that field's name.
     */
    public int getChatRoomID() {
        return GroupID;
    }

    public void setChatRoomID(int GroupID) {
        this.GroupID = GroupID;
    }

    public int getMuteTime() {
        return MuteTime;
    }

    public void setMuteTime(int MuteTime) {
        this.MuteTime = MuteTime;
    }

    public int getMuteUserID() {
        return MuteUserID;
    }

    public void setMuteUserID(int MuteUserID) {
        this.MuteUserID = MuteUserID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
