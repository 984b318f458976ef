/*
 * Holds a total group count and a list of group entries, each a plain mutable holder of one
 * group's identifiers, creator, counters, text and location. AllGroupCount is stored on its own,
 * so nothing here keeps it equal to the list's size, and the list is kept by reference rather than
 * copied. Each entry's location is a further nested holder with only a city, and getLocationInfo
 * returns null until it is set, so getLocationInfo().getCity() needs a null check.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class UserFollowGroupBean {

    private int AllGroupCount;
    /**
     * Refers to the nested GroupListBean below; getGroupList returns the same list object the
     * setter received.
     */
    private List<GroupListBean> GroupList;

    public int getAllGroupCount() {
        return AllGroupCount;
    }

    public void setAllGroupCount(int AllGroupCount) {
        this.AllGroupCount = AllGroupCount;
    }

    public List<GroupListBean> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupListBean> GroupList) {
        this.GroupList = GroupList;
    }

    public static class GroupListBean {

        /**
         * Stored as a String, so it holds whatever text is set, and no numeric parsing happens
         * here.
         */
        private String Distance;
        /**
         * A bare int with no range check; the setter stores any value.
         */
        private int RoleType;
        private int ChatRoomID;
        private int CreateUserID;
        private String CreateUserName;
        private int CurrentHeat;
        private int Follows;
        /**
         * GroupID and ChatRoomID are separate int fields, each 0 until its setter runs, and
         * nothing here links one to the other.
         */
        private int GroupID;
        private String GroupIcon;
        private String GroupName;
        private String GroupSign;
        private int LiveStatus;
        private LocationInfoBean LocationInfo;

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public int getRoleType() {
            return RoleType;
        }

        public void setRoleType(int RoleType) {
            this.RoleType = RoleType;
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

        public int getFollows() {
            return Follows;
        }

        public void setFollows(int Follows) {
            this.Follows = Follows;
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

        public int getLiveStatus() {
            return LiveStatus;
        }

        public void setLiveStatus(int LiveStatus) {
            this.LiveStatus = LiveStatus;
        }

        public LocationInfoBean getLocationInfo() {
            return LocationInfo;
        }

        public void setLocationInfo(LocationInfoBean LocationInfo) {
            this.LocationInfo = LocationInfo;
        }

        /**
         * A type of its own, distinct from the CreateGroupBody.LocationInfoBean used by
         * SocialCircleInfoBean, so an instance of one cannot be assigned to a field of the other.
         */
        public static class LocationInfoBean {

            private String City;

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }
        }
    }
}
