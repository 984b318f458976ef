/*
 * Gathers many unrelated request fields into one class: a user ID plus search text, record index
 * and size, group, location, key and value, liked user, content, icon, contact, pictures,
 * marriage, gender and recommendation code. A caller sets only the fields it needs, and the rest
 * keep their defaults: 0 for ints and null for strings, lists and the location. Because all of
 * these fields sit on one object, a reused instance still carries values set for an earlier call.
 */
package com.dratetra.resourcelib.body;

import java.util.List;

public class UserIdBody {
    private int UserID;

    private String SearchStr;
    /**
     * Record index and record size are plain ints stored without range checks.
     */
    private int RecordIndex;
    private int RecordSize;
    private int GroupID;
    private String UserName;
    private int ReqType;
    /**
     * Long and Lat are strings kept apart from LocationInfo, so a caller may fill either the flat
     * pair or the nested location.
     */
    private String Long;
    private String Lat;
    /**
     * Key and Value are two independent ints; nothing here ties one to the other.
     */
    private int Key ;
    private int Value ;

    private CreateGroupBody.LocationInfoBean LocationInfo;

    private int LikedUserID;
    private String Content;
    private String Icon;
    private int ConnectUserID ;
    /**
     * Pics holds the list passed to setPics, not a copy, so later edits to that list show through
     * getPics.
     */
    private List<String> Pics;
    private int MarriageID ;
    private int Gender ;
    public int getMarriageID() {
        return MarriageID;
    }

    public void setMarriageID(int marriageID) {
        MarriageID = marriageID;
    }
    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public int getConnectUserID() {
        return ConnectUserID;
    }

    public void setConnectUserID(int connectUserID) {
        ConnectUserID = connectUserID;
    }

    /**
     * RecommendCode is declared among the methods but is an ordinary field like the rest.
     */
    private String RecommendCode;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getRecommendCode() {
        return RecommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        RecommendCode = recommendCode;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getLikedUserID() {
        return LikedUserID;
    }

    public void setLikedUserID(int likedUserID) {
        LikedUserID = likedUserID;
    }

    public List<String> getPics() {
        return Pics;
    }

    public void setPics(List<String> pics) {
        Pics = pics;
    }

    public CreateGroupBody.LocationInfoBean getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(CreateGroupBody.LocationInfoBean LocationInfo) {
        this.LocationInfo = LocationInfo;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    /**
     * The parameter is named aLong because the field is named Long.
     */
    public void setLong(String aLong) {
        Long = aLong;
    }

    public int getReqType() {
        return ReqType;
    }

    public void setReqType(int reqType) {
        ReqType = reqType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public int getRecordIndex() {
        return RecordIndex;
    }

    public void setRecordIndex(int RecordIndex) {
        this.RecordIndex = RecordIndex;
    }

    public int getRecordSize() {
        return RecordSize;
    }

    public void setRecordSize(int RecordSize) {
        this.RecordSize = RecordSize;
    }

    public String getSearchStr() {
        return SearchStr;
    }

    public void setSearchStr(String SearchStr) {
        this.SearchStr = SearchStr;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
