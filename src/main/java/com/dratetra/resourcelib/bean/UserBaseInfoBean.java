/*
 * Groups a user's settings into two nested holders, NoticeBean and PrivacyBean, and PrivacyBean in
 * turn holds an AddInfoBean, giving a three-level tree reached through getNotice, getPrivacy and
 * getAddInfo. Each nested class is static, so it carries no link to its parent and can be built
 * and set on its own. Every leaf value is an int that reads 0 until set, while each nested
 * reference reads null until its setter runs, so a chained call such as getPrivacy().getAddInfo()
 * throws NullPointerException if either level was never assigned.
 */
package com.dratetra.resourcelib.bean;

public class UserBaseInfoBean {

    /**
     * Both references start null; nothing here creates a default NoticeBean or PrivacyBean.
     */
    private NoticeBean Notice;
    private PrivacyBean Privacy;

    public NoticeBean getNotice() {
        return Notice;
    }

    public void setNotice(NoticeBean Notice) {
        this.Notice = Notice;
    }

    public PrivacyBean getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(PrivacyBean Privacy) {
        this.Privacy = Privacy;
    }

    /**
     * Holds four independent int settings with plain getters and setters and no range checks, so
     * any int value is stored as given.
     */
    public static class NoticeBean {

        private int Voice;
        private int Shock;
        private int SystemReminder;
        private int Push;

        public int getVoice() {
            return Voice;
        }

        public void setVoice(int Voice) {
            this.Voice = Voice;
        }

        public int getShock() {
            return Shock;
        }

        public void setShock(int Shock) {
            this.Shock = Shock;
        }

        public int getSystemReminder() {
            return SystemReminder;
        }

        public void setSystemReminder(int SystemReminder) {
            this.SystemReminder = SystemReminder;
        }

        public int getPush() {
            return Push;
        }

        public void setPush(int Push) {
            this.Push = Push;
        }
    }

    /**
     * Besides seven int settings, holds the nested AddInfoBean as a separate object that must be
     * set before its values can be read through this holder.
     */
    public static class PrivacyBean {

        private AddInfoBean AddInfo;
        private int AddMe;
        private int RecommendGroup;
        private int ReadMyGroup;
        private int RecommendFriend;
        private int ReadBook;
        private int RecommendMe;
        /**
         * An int here, unlike the String Distance in UserFollowGroupBean.GroupListBean, so a value
         * cannot be copied between the two without conversion.
         */
        private int Distance;

        public AddInfoBean getAddInfo() {
            return AddInfo;
        }

        public void setAddInfo(AddInfoBean AddInfo) {
            this.AddInfo = AddInfo;
        }

        public int getAddMe() {
            return AddMe;
        }

        public void setAddMe(int AddMe) {
            this.AddMe = AddMe;
        }

        public int getRecommendGroup() {
            return RecommendGroup;
        }

        public void setRecommendGroup(int RecommendGroup) {
            this.RecommendGroup = RecommendGroup;
        }

        public int getReadMyGroup() {
            return ReadMyGroup;
        }

        public void setReadMyGroup(int ReadMyGroup) {
            this.ReadMyGroup = ReadMyGroup;
        }

        public int getRecommendFriend() {
            return RecommendFriend;
        }

        public void setRecommendFriend(int RecommendFriend) {
            this.RecommendFriend = RecommendFriend;
        }

        public int getReadBook() {
            return ReadBook;
        }

        public void setReadBook(int ReadBook) {
            this.ReadBook = ReadBook;
        }

        public int getRecommendMe() {
            return RecommendMe;
        }

        public void setRecommendMe(int RecommendMe) {
            this.RecommendMe = RecommendMe;
        }

        public int getDistance() {
            return Distance;
        }

        public void setDistance(int Distance) {
            this.Distance = Distance;
        }

        /**
         * Nested inside PrivacyBean, so code outside refers to it as
         * UserBaseInfoBean.PrivacyBean.AddInfoBean.
         */
        public static class AddInfoBean {

            private int ByQRCode;
            private int ByMobile;
            private int ByMokowID;

            public int getByQRCode() {
                return ByQRCode;
            }

            public void setByQRCode(int ByQRCode) {
                this.ByQRCode = ByQRCode;
            }

            public int getByMobile() {
                return ByMobile;
            }

            public void setByMobile(int ByMobile) {
                this.ByMobile = ByMobile;
            }

            public int getByMokowID() {
                return ByMokowID;
            }

            public void setByMokowID(int ByMokowID) {
                this.ByMokowID = ByMokowID;
            }
        }
    }
}
