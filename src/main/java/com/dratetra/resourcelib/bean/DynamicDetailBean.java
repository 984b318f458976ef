/*
 * Holds the full view of one post: the author's profile fields, the group, counters, the viewer's
 * two follow flags, a list of comments and a list of typed media URLs. Both nested types are
 * static, and PostUrlListBean is also the element type of MarriageBean's picture list. All fields
 * go through plain accessors with no checks. Ints default to 0, booleans to false, and strings and
 * lists stay null until set. The getters return the stored lists themselves rather than copies.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class DynamicDetailBean {

    /**
     * Same 0/1 coding as the post entries in DynamicBean. setGender accepts any int.
     */
    private int Gender;//性别  0--男  1--女
    private int Age;
    private int Height;
    private int ChatRoomID;
    /**
     * A stored count that stands on its own. Nothing ties it to CommentList.size(), so the two can
     * differ when only part of the comments is loaded.
     */
    private int Comments;
    private String CreateTime;
    private int Follows;
    private int GroupID;
    private String GroupIcon;
    private String GroupName;
    private String NickName;
    private String PostContent;
    /**
     * Both follow flags default to false, so a bean that was never filled reads as not following
     * either the group or the post.
     */
    private boolean UserGroupFollowStatus;
    private int UserID;
    private String UserIcon;
    private boolean UserPostFollowStatus;
    /**
     * Null until set. Code that loops over it or over PostUrlList needs a null check when the bean
     * may be only partly filled.
     */
    private List<CommentListBean> CommentList;
    private List<PostUrlListBean> PostUrlList;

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

    /**
     * Named isUserPostFollowStatus after the JavaBeans boolean rule, so bean tools see the
     * property as userPostFollowStatus.
     */
    public boolean isUserPostFollowStatus() {
        return UserPostFollowStatus;
    }

    public void setUserPostFollowStatus(boolean userPostFollowStatus) {
        UserPostFollowStatus = userPostFollowStatus;
    }

    public int getChatRoomID() {
        return ChatRoomID;
    }

    public void setChatRoomID(int ChatRoomID) {
        this.ChatRoomID = ChatRoomID;
    }

    public int getComments() {
        return Comments;
    }

    public void setComments(int Comments) {
        this.Comments = Comments;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public boolean isUserGroupFollowStatus() {
        return UserGroupFollowStatus;
    }

    public void setUserGroupFollowStatus(boolean UserGroupFollowStatus) {
        this.UserGroupFollowStatus = UserGroupFollowStatus;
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



    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentListBean> CommentList) {
        this.CommentList = CommentList;
    }

    public List<PostUrlListBean> getPostUrlList() {
        return PostUrlList;
    }

    public void setPostUrlList(List<PostUrlListBean> PostUrlList) {
        this.PostUrlList = PostUrlList;
    }

    /**
     * One comment on the post, with its own ID, text, timestamp string, follow count and author
     * fields. Its ints are 0 and its strings null until set.
     */
    public static class CommentListBean {

        private int CommentID;
        private String Content;
        private String CreateTime;
        /**
         * Named follows in lowercase, unlike its sibling fields, while its accessors are
         * getFollows and setFollows. Anything that maps values by field name has to use follows.
         */
        private int follows;
        private String NickName;
        private int UserID;
        private String UserIcon;


        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getCommentID() {
            return CommentID;
        }

        public void setCommentID(int CommentID) {
            this.CommentID = CommentID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }


        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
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

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }
    }

    /**
     * One media reference. UrlType is a bare int with no constants defined here, and UrlValue is
     * the string it goes with. MarriageBean reuses this class, so a change here affects both
     * beans.
     */
    public static class PostUrlListBean {

        private int UrlType;
        private String UrlValue;

        public int getUrlType() {
            return UrlType;
        }

        public void setUrlType(int UrlType) {
            this.UrlType = UrlType;
        }

        public String getUrlValue() {
            return UrlValue;
        }

        public void setUrlValue(String UrlValue) {
            this.UrlValue = UrlValue;
        }

    }
}
