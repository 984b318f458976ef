/*
 * Holds one page of posts: a total count and a list of post entries. Each entry carries the
 * author's profile fields, the group the post belongs to, its counters, its text and a list of
 * media URLs. The URL elements reuse CreateDynamicBody.PostUrlBean, so the URL shape used to
 * create a post is also the shape read back here. Every field is set and read directly through
 * plain accessors. Lists and strings stay null, ints stay 0 and booleans stay false until set.
 */
package com.dratetra.resourcelib.bean;

import com.dratetra.resourcelib.body.CreateDynamicBody;

import java.util.List;

public class DynamicBean {

    /**
     * Kept apart from PostList, and nothing here makes it equal PostList.size(). It can report
     * more posts than the current list holds, so paging logic should not work it out from the
     * list.
     */
    private int AllPostCount;
    private List<PostListBean> PostList;

    public int getAllPostCount() {
        return AllPostCount;
    }

    public void setAllPostCount(int AllPostCount) {
        this.AllPostCount = AllPostCount;
    }

    public List<PostListBean> getPostList() {
        return PostList;
    }

    public void setPostList(List<PostListBean> PostList) {
        this.PostList = PostList;
    }

    /**
     * One post in the list. Its ints default to 0, its strings to null and DeleteFlag to false, so
     * an entry that was never filled looks like a post that was not deleted.
     */
    public static class PostListBean {

        private int ChatRoomID;
        private int Comments;
        private String CreateTime;
        /**
         * The getter is isDeleteFlag, following the JavaBeans boolean naming, so bean tools see
         * the property as deleteFlag.
         */
        private boolean DeleteFlag;
        private int Follows;
        private int GroupID;
        private String GroupName;
        private String NickName;
        private String PostContent;
        private int PostID;
        private int UserID;
        private String UserIcon;
        private String GroupIcon;
        /**
         * setGender stores any int, so only the codes listed here have a stated meaning.
         * LoginInfoBean uses a different coding for Gender.
         */
        private int Gender;//性别  0--男  1--女
        private int Age;
        private int Height;

        public int getGender() {
            return Gender;
        }

        public void setGender(int gender) {
            Gender = gender;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int age) {
            Age = age;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public boolean isDeleteFlag() {
            return DeleteFlag;
        }

        public void setDeleteFlag(boolean DeleteFlag) {
            this.DeleteFlag = DeleteFlag;
        }

        public int getChatRoomID() {
            return ChatRoomID;
        }

        public void setChatRoomID(int ChatRoomID) {
            this.ChatRoomID = ChatRoomID;
        }

        public String getGroupIcon() {
            return GroupIcon;
        }

        public void setGroupIcon(String GroupIcon) {
            this.GroupIcon = GroupIcon;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getGroupID() {
            return GroupID;
        }

        public void setGroupID(int GroupID) {
            this.GroupID = GroupID;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public int getComments() {
            return Comments;
        }

        public void setComments(int Comments) {
            this.Comments = Comments;
        }

        public int getFollows() {
            return Follows;
        }

        public void setFollows(int Follows) {
            this.Follows = Follows;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPostContent() {
            return PostContent;
        }

        public void setPostContent(String PostContent) {
            this.PostContent = PostContent;
        }

        public int getPostID() {
            return PostID;
        }

        public void setPostID(int PostID) {
            this.PostID = PostID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String UserIcon) {
            this.UserIcon = UserIcon;
        }

        /**
         * Declared after the accessors, but it is an ordinary instance field like the others. Its
         * element type lives in the body package, so changes to CreateDynamicBody.PostUrlBean
         * change what this list holds.
         */
        private List<CreateDynamicBody.PostUrlBean> PostUrlList;

        public List<CreateDynamicBody.PostUrlBean> getPostUrlList() {
            return PostUrlList;
        }

        public void setPostUrlList(List<CreateDynamicBody.PostUrlBean> PostUrlList) {
            this.PostUrlList = PostUrlList;
        }


    }
}
