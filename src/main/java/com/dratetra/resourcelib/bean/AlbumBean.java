/*
 * Wraps one list of picture entries, each with an int ID, a URL string and an int status code. The
 * outer bean does nothing but hold that list. PicList is null until it is set, and getPicList
 * returns the stored list itself, so changes a caller makes to it show up in the bean.
 */
package com.dratetra.resourcelib.bean;

import java.util.List;

public class AlbumBean {

    private List<PicListBean> PicList;

    public List<PicListBean> getPicList() {
        return PicList;
    }

    public void setPicList(List<PicListBean> PicList) {
        this.PicList = PicList;
    }

    public static class PicListBean {
        private int PicID;
        private String PicUrl;
        /**
         * setPicStatus stores any int, so a value outside the codes listed here is kept as it is.
         */
        private int PicStatus;// 图片的状态 0--不合规，1--合规, 2--未审核,3--审核中

        public int getPicID() {
            return PicID;
        }

        public void setPicID(int PicID) {
            this.PicID = PicID;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public int getPicStatus() {
            return PicStatus;
        }

        public void setPicStatus(int picStatus) {
            PicStatus = picStatus;
        }
    }
}
