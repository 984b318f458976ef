/*
 * Wraps a list of entries, each tying a flow ID and user ID to a text, a creation time string, a
 * PersonalDetail for base info and a list of picture URLs. The list and every reference field stay
 * null until set, and the getters return the stored objects themselves.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class MarriageBean {

    private List<MarriageListBean> MarriageList;

    public List<MarriageListBean> getMarriageList() {
        return MarriageList;
    }

    public void setMarriageList(List<MarriageListBean> MarriageList) {
        this.MarriageList = MarriageList;
    }

    public static class MarriageListBean {
        private int FlowID;
        private int UserID;
        private String Content;
        private String CreateTime;
        /**
         * Held as a PersonalDetail object and returned without copying, so edits made through
         * getBaseInfo change this entry.
         */
        private PersonalDetail BaseInfo;
        /**
         * Reuses DynamicDetailBean.PostUrlListBean, so each picture carries an int UrlType and a
         * UrlValue string, the same as a post's media.
         */
        private List<DynamicDetailBean.PostUrlListBean> PicUrlList;

        public int getFlowID() {
            return FlowID;
        }

        public void setFlowID(int FlowID) {
            this.FlowID = FlowID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public PersonalDetail getBaseInfo() {
            return BaseInfo;
        }

        public void setBaseInfo(PersonalDetail BaseInfo) {
            this.BaseInfo = BaseInfo;
        }

        public List<DynamicDetailBean.PostUrlListBean> getPicUrlList() {
            return PicUrlList;
        }

        public void setPicUrlList(List<DynamicDetailBean.PostUrlListBean> PicUrlList) {
            this.PicUrlList = PicUrlList;
        }


    }
}
