/*
 * Holds one int comment ID, which reads 0 until setCommentID assigns it.
 */
package com.dratetra.resourcelib.bean;

public class UserCommentBean {

    private int CommentID;

    public int getCommentID() {
        return CommentID;
    }

    public void setCommentID(int CommentID) {
        this.CommentID = CommentID;
    }
}
