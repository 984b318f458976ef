/*
 * Pairs a total count with a list of PersonalDetail profiles.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class RecomList {

    /**
     * AllCount is stored apart from the list, and no setter compares them, so it may differ from
     * the list's size.
     */
    private int AllCount;
    private List<PersonalDetail> RecomList;

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int AllCount) {
        this.AllCount = AllCount;
    }

    public List<PersonalDetail> getRecomList() {
        return RecomList;
    }

    public void setRecomList(List<PersonalDetail> RecomList) {
        this.RecomList = RecomList;
    }
}
