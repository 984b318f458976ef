/*
 * Carries one group's details as a plain mutable holder: every field has a getter and a setter
 * that reads or assigns it directly, with no validation, defaults or copying. Unset int fields
 * read as 0, ModGroupInfo reads as false, and String or object fields read as null, so callers
 * must not assume a populated value. The location reuses the nested LocationInfoBean type declared
 * in CreateGroupBody, so any change to that type changes what this holder stores.
 */
package com.dratetra.resourcelib.bean;

import com.dratetra.resourcelib.body.CreateGroupBody;

public class SocialCircleInfoBean {

    /**
     * Typed as CreateGroupBody.LocationInfoBean rather than a type of its own, so an instance from
     * a group-creation body can be stored here directly, while
     * UserFollowGroupBean.GroupListBean.LocationInfoBean is a different class that cannot be
     * assigned here.
     */
    private CreateGroupBody.LocationInfoBean LocationInfo;
    private boolean ModGroupInfo;
    private String CreateTime;
    private int ChatRoomID;
    private int CreateUserID;
    private String CreateUserIcon;
    private String CreateUserName;
    private int CurrentHeat;
    private int FollowStatus;
    private int Follows;
    private String GroupIcon;
    private String GroupName;
    private String GroupNumber;
    private int GroupOpenTypeID;
    private String GroupSign;
    private String LiveID;
    private int LiveStatus;
    private String UserIcon;
    private String UserName;

    public CreateGroupBody.LocationInfoBean getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(CreateGroupBody.LocationInfoBean locationInfo) {
        LocationInfo = locationInfo;
    }

    /**
     * Named with is rather than get, the usual JavaBean form for a boolean getter.
     */
    public boolean isModGroupInfo() {
        return ModGroupInfo;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without a this. prefix.
     */
    public void setModGroupInfo(boolean modGroupInfo) {
        ModGroupInfo = modGroupInfo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * From here on each parameter has exactly its field's name and shadows it, so the this. prefix
     * is what makes the assignment reach the field; dropping it would assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getChatRoomID() {
        return ChatRoomID;
    }

    public void setChatRoomID(int ChatRoomID) {
        this.ChatRoomID = ChatRoomID;
    }

    public int getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(int CreateUserID) {
        this.CreateUserID = CreateUserID;
    }

    public String getCreateUserIcon() {
        return CreateUserIcon;
    }

    public void setCreateUserIcon(String CreateUserIcon) {
        this.CreateUserIcon = CreateUserIcon;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public int getCurrentHeat() {
        return CurrentHeat;
    }

    public void setCurrentHeat(int CurrentHeat) {
        this.CurrentHeat = CurrentHeat;
    }

    public int getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(int FollowStatus) {
        this.FollowStatus = FollowStatus;
    }

    public int getFollows() {
        return Follows;
    }

    public void setFollows(int Follows) {
        this.Follows = Follows;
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

    public String getGroupNumber() {
        return GroupNumber;
    }

    public void setGroupNumber(String GroupNumber) {
        this.GroupNumber = GroupNumber;
    }

    public int getGroupOpenTypeID() {
        return GroupOpenTypeID;
    }

    public void setGroupOpenTypeID(int GroupOpenTypeID) {
        this.GroupOpenTypeID = GroupOpenTypeID;
    }

    public String getGroupSign() {
        return GroupSign;
    }

    public void setGroupSign(String GroupSign) {
        this.GroupSign = GroupSign;
    }

    public String getLiveID() {
        return LiveID;
    }

    public void setLiveID(String LiveID) {
        this.LiveID = LiveID;
    }

    public int getLiveStatus() {
        return LiveStatus;
    }

    public void setLiveStatus(int LiveStatus) {
        this.LiveStatus = LiveStatus;
    }

    public String getUserIcon() {
        return UserIcon;
    }

    public void setUserIcon(String UserIcon) {
        this.UserIcon = UserIcon;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
