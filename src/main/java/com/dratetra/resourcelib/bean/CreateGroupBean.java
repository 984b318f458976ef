/*
 * Groups three identifiers. ChatRoomID and GroupID are ints that default to 0, and LiveID is a
 * String that stays null until set. Each has a plain getter and setter with no checks.
 */
package com.dratetra.resourcelib.bean;

public class CreateGroupBean {

    private int ChatRoomID;
    private int GroupID;
    private String LiveID;

    public int getChatRoomID() {
        return ChatRoomID;
    }

    public void setChatRoomID(int ChatRoomID) {
        this.ChatRoomID = ChatRoomID;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public String getLiveID() {
        return LiveID;
    }

    public void setLiveID(String LiveID) {
        this.LiveID = LiveID;
    }
}
