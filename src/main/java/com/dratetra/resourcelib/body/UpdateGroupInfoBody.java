/*
 * Holds the editable fields of an existing group, which is named by GroupID: name, sign, icon and
 * a location.
 */
package com.dratetra.resourcelib.body;

/**
 * 更新群信息
 */

public class UpdateGroupInfoBody {

    private int GroupID;
    private String GroupName;
    private String GroupSign;
    private String GroupIcon;
    /**
     * Reuses CreateGroupBody's Parcelable location type, so the same location object can fill both
     * a create body and an update body; it is held by reference.
     */
    private CreateGroupBody.LocationInfoBean LocationInfo;

    public CreateGroupBody.LocationInfoBean getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(CreateGroupBody.LocationInfoBean locationInfo) {
        LocationInfo = locationInfo;
    }



    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public String getGroupIcon() {
        return GroupIcon;
    }

    public void setGroupIcon(String GroupIcon) {
        this.GroupIcon = GroupIcon;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupSign() {
        return GroupSign;
    }

    public void setGroupSign(String GroupSign) {
        this.GroupSign = GroupSign;
    }
}
