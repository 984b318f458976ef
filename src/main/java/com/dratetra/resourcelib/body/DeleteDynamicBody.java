/*
 * Names the post to delete and the acting user by ID; both ints stay zero until set.
 */
package com.dratetra.resourcelib.body;

/**
 * 删除动态:
 */

public class DeleteDynamicBody {

    private int PostID;
    private int ActUserID;

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int PostID) {
        this.PostID = PostID;
    }

    public int getActUserID() {
        return ActUserID;
    }

    public void setActUserID(int ActUserID) {
        this.ActUserID = ActUserID;
    }
}
