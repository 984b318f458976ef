package com.dratetra.resourcelib.bean;

/**
 * A complaint reason to pick from.
 */
public class SettingItemBean {
    private int ComplaintsID;
    private String ComplaintsName;
    private boolean selected;

    public SettingItemBean(int complaintsID, String complaintsName) {
        ComplaintsID = complaintsID;
        ComplaintsName = complaintsName;
    }

    public int getComplaintsID() {
        return ComplaintsID;
    }

    public String getComplaintsName() {
        return ComplaintsName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
