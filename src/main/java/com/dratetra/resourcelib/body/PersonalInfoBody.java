/*
 * Holds four int IDs for a profile lookup: the requesting user, the queried user, a group and a
 * chat room.
 */
package com.dratetra.resourcelib.body;

public class PersonalInfoBody {
    private int UserID;
    private int GroupID;
    private int QueryUserID;
    private int ChatRoomID;

    /**
     * These accessors are spelled CharRoomID but read and write the ChatRoomID field.
     */
    public int getCharRoomID() {
        return ChatRoomID;
    }

    public void setCharRoomID(int ChatRoomID) {
        this.ChatRoomID = ChatRoomID;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    /**
     * getGroupId and setGroupId duplicate getGroupID and setGroupID on the same field, so either
     * pair sees the other's writes.
     */
    public int getGroupId() {
        return GroupID;
    }

    public void setGroupId(int GroupID) {
        this.GroupID = GroupID;
    }

    public int getQueryUserID() {
        return QueryUserID;
    }

    public void setQueryUserID(int QueryUserID) {
        this.QueryUserID = QueryUserID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
