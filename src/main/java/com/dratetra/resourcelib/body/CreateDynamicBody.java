/*
 * Holds the fields for creating a post: user, group, gender, two text fields and two lists of
 * media entries. Both lists use the nested PostUrlBean type, so each entry carries its own height,
 * width, type code and URL string. The setters store the lists by reference as passed, so later
 * changes to a caller's list show through the getters.
 */
package com.dratetra.resourcelib.body;

import java.util.List;

public class CreateDynamicBody {

    private String Content;
    private int UserID;
    private int GroupID;
    private int Gender;
    private String PostContent;
    /**
     * PostUrlList and PicUrlList are separate fields; setting one leaves the other null.
     */
    private List<PostUrlBean> PostUrlList;

    private List<PostUrlBean> PicUrlList;

    public List<PostUrlBean> getPicUrlList() {
        return PicUrlList;
    }

    public void setPicUrlList(List<PostUrlBean> PicUrlList) {
        this.PicUrlList = PicUrlList;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public List<PostUrlBean> getPostUrlList() {
        return PostUrlList;
    }

    public void setPostUrlList(List<PostUrlBean> PostUrlList) {
        this.PostUrlList = PostUrlList;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public String getPostContent() {
        return PostContent;
    }

    public void setPostContent(String PostContent) {
        this.PostContent = PostContent;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    /**
     * One media entry: a height and width, an int type code and the URL value, all zero or null
     * until set.
     */
    public static class PostUrlBean {

        private int Height;
        private int Width;
        private int UrlType;
        private String UrlValue;

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public int getWidth() {
            return Width;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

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
