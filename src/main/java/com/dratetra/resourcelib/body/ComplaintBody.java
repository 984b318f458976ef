/*
 * Holds the fields of one complaint: the reporting user, the complaint ID and type, the ID of the
 * data complained about, and a free-text string.
 */
package com.dratetra.resourcelib.body;

/**
 * 投诉
 */

public class ComplaintBody {
    private int UserID;
    private int ComplaintsID;
    private int ComplaintsType;
    /**
     * Context holds the complaint text and stays null if never set, while the int fields default
     * to zero.
     */
    private String Context;
    private int ComplaintsDataID;

    public int getComplaintsDataID() {
        return ComplaintsDataID;
    }

    public void setComplaintsDataID(int ComplaintsDataID) {
        this.ComplaintsDataID = ComplaintsDataID;
    }

    public int getComplaintsID() {
        return ComplaintsID;
    }

    public void setComplaintsID(int ComplaintsID) {
        this.ComplaintsID = ComplaintsID;
    }

    public int getComplaintsType() {
        return ComplaintsType;
    }

    public void setComplaintsType(int ComplaintsType) {
        this.ComplaintsType = ComplaintsType;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String Context) {
        this.Context = Context;
    }
}
