/*
 * Holds five int fields naming a user, a chat room, a group, the user being acted on and an action
 * type, each with a getter and setter and zero until set.
 */
package com.dratetra.resourcelib.body;

public class ChangeGroupManagerBody {

    private int UserID;
    private int ChatRoomID;
    private int ActedUserID;
    /**
     * The action code is stored as given; nothing here limits which values are allowed.
     */
    private int ActType;
    private int GroupID;

    public int getChatRoomID() {
        return ChatRoomID;
    }

    public void setChatRoomID(int ChatRoomID) {
        this.ChatRoomID = ChatRoomID;
    }

    public int getActType() {
        return ActType;
    }

    public void setActType(int ActType) {
        this.ActType = ActType;
    }

    public int getActedUserID() {
        return ActedUserID;
    }

    public void setActedUserID(int ActedUserID) {
        this.ActedUserID = ActedUserID;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
