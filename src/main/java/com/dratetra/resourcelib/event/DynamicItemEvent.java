package com.dratetra.resourcelib.event;

/**
 * Posted when a post's likes or comments changed on its detail screen, so the list row at
 * position updates.
 */
public class DynamicItemEvent {
    private final int position;
    private final int postID;
    private final int follows;
    private final int comments;

    public DynamicItemEvent(int position, int postID, int follows, int comments) {
        this.position = position;
        this.postID = postID;
        this.follows = follows;
        this.comments = comments;
    }

    public int getPosition() {
        return position;
    }

    public int getPostID() {
        return postID;
    }

    public int getFollows() {
        return follows;
    }

    public int getComments() {
        return comments;
    }
}
