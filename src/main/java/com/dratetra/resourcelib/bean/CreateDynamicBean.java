/*
 * Holds one int PostID, which is 0 until set, with a plain getter and setter.
 */
package com.dratetra.resourcelib.bean;

public class CreateDynamicBean {

    private int PostID;

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int PostID) {
        this.PostID = PostID;
    }
}
