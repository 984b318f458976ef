/*
 * Holds a like action as four ints: the acting user, the target data ID, a data type and an action
 * type.
 */
package com.dratetra.resourcelib.body;

public class PraiseBody {

    private int UserID;
    private int DataID;
    /**
     * ActType and DataType are raw codes; this class neither limits nor explains their values.
     */
    private int ActType;
    private int DataType;

    public int getActType() {
        return ActType;
    }

    public void setActType(int ActType) {
        this.ActType = ActType;
    }

    public int getDataID() {
        return DataID;
    }

    public void setDataID(int DataID) {
        this.DataID = DataID;
    }

    public int getDataType() {
        return DataType;
    }

    public void setDataType(int DataType) {
        this.DataType = DataType;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
