/*
 * Pairs a user ID with the ID of the post whose details are requested; both default to zero.
 */
package com.dratetra.resourcelib.body;

/**
 * 动态详情
 */

public class DynamicDetailBody {
    private int UserID;
    private int PostID;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int PostID) {
        this.PostID = PostID;
    }
}
