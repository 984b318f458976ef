/*
 * Holds a user record as plain fields with getters and setters. It covers contact details, session
 * and messaging tokens, follow and mute flags, a location and two small identity beans. It does
 * not implement Parcelable, so it can't be put in an Intent as a Parcelable. Unset strings and
 * objects stay null, booleans false and ints 0.
 */
package com.dratetra.resourcelib.bean;

/**
 * The key sample in the comment below lists only part of the class. MokowID, GroupName,
 * NetEaseAccid, NetEaseToken, GroupUserIDent, UserMute and LocationInfo are fields here that it
 * doesn't mention.
 */
public class PersonalInfo {


    /**
     * Birth : string
     * Email : string
     * Ex : string
     * FollowStatus : true
     * Gender : 0
     * Icon : string
     * Mobile : string
     * MuteFlag : true
     * NickName : string
     * UserID : 0
     * UserSign : string
     * UserToken : string
     */

    private String Birth;
    private String Email;
    private String Ex;
    private boolean FollowStatus;
    private int Gender;
    private String Icon;
    private String Mobile;
    private String NickName;
    private String UserSign;
    private String UserToken;
    private String MokowID;
    private String GroupName;
    private boolean MuteFlag;
    private int UserID;
    private String NetEaseAccid;
    private String NetEaseToken;

    /**
     * GroupUserIDent and UserMute share the GroupUserIDentBean type, each holding a Display flag
     * and an IDentValue int. They are separate references, so setting one leaves the other
     * unchanged.
     */
    private GroupUserIDentBean GroupUserIDent;
    private GroupUserIDentBean UserMute;

    /**
     * Typed with the location bean nested in UserFollowGroupBean, which differs from the one
     * PersonalDetail uses, so a value can't be passed between the two classes without conversion.
     */
    private UserFollowGroupBean.GroupListBean.LocationInfoBean LocationInfo;

    public UserFollowGroupBean.GroupListBean.LocationInfoBean getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(UserFollowGroupBean.GroupListBean.LocationInfoBean locationInfo) {
        LocationInfo = locationInfo;
    }

    public String getMokowID() {
        return MokowID;
    }

    public void setMokowID(String mokowID) {
        MokowID = mokowID;
    }

    public String getNetEaseToken() {
        return NetEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        NetEaseToken = netEaseToken;
    }

    public String getNetEaseAccid() {
        return NetEaseAccid;
    }

    public void setNetEaseAccid(String netEaseAccid) {
        NetEaseAccid = netEaseAccid;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    /**
     * MuteFlag is a plain boolean kept apart from the UserMute bean; nothing in this class links
     * the two.
     */
    public boolean isMuteFlag() {
        return MuteFlag;
    }

    public void setMuteFlag(boolean muteFlag) {
        MuteFlag = muteFlag;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getBirth() {
        return Birth;
    }

    public void setBirth(String Birth) {
        this.Birth = Birth;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEx() {
        return Ex;
    }

    public void setEx(String Ex) {
        this.Ex = Ex;
    }

    public boolean isFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(boolean FollowStatus) {
        this.FollowStatus = FollowStatus;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }


    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }


    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String UserSign) {
        this.UserSign = UserSign;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    /**
     * A new instance has Display false and IDentValue 0 until the setters run.
     */
    public static class GroupUserIDentBean {
        /**
         * Display : true
         * IDentValue : 0
         */

        private boolean Display;
        private int IDentValue;

        public boolean isDisplay() {
            return Display;
        }

        public void setDisplay(boolean Display) {
            this.Display = Display;
        }

        public int getIDentValue() {
            return IDentValue;
        }

        public void setIDentValue(int IDentValue) {
            this.IDentValue = IDentValue;
        }
    }

    public GroupUserIDentBean getGroupUserIDent() {
        return GroupUserIDent;
    }

    public void setGroupUserIDent(GroupUserIDentBean groupUserIDent) {
        GroupUserIDent = groupUserIDent;
    }

    public GroupUserIDentBean getUserMute() {
        return UserMute;
    }

    public void setUserMute(GroupUserIDentBean userMute) {
        UserMute = userMute;
    }
}
