/*
 * Holds a follow action as four ints: the acting user, the user being followed, a group ID and an
 * action type code, each defaulting to 0.
 */
package com.dratetra.resourcelib.body;

public class UserFollowBody {

    private int UserID;
    /**
     * ActType is a bare code; this class neither limits it nor explains its values.
     */
    private int ActType;
    private int FollowUserID;
    private int GroupID;

    public int getFollowUserID() {
        return FollowUserID;
    }

    public void setFollowUserID(int FollowUserID) {
        this.FollowUserID = FollowUserID;
    }

    public int getActType() {
        return ActType;
    }

    public void setActType(int ActType) {
        this.ActType = ActType;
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
