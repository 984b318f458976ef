/*
 * Holds a comment: the commenting user, the target data ID, the comment text and a data type.
 */
package com.dratetra.resourcelib.body;

public class UserCommentBody {

    private int UserID;
    private int DataID;
    /**
     * DataType starts at 1, so a comment built without setDataType carries that code, while the
     * other ints start at 0.
     */
    private int DataType = 1;
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getDataID() {
        return DataID;
    }

    public void setDataID(int dataID) {
        DataID = dataID;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
