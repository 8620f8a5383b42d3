/*
 * Holds one comment with the goods' average score under data. It extends the detail-row type
 * instead of ABaseBean, so it can sit in the goods-detail list as a row, and flag and message are
 * declared here again.
 */
package com.TalmeDex.LeLing.bean;

/**
 * Reply of the newest comment of a goods with the average score; userPics is a comma list of addresses.
 */
public class CommentBean extends BaseDeatilsBean {
    private int flag;
    private String message;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String categoryId;
        private String headUrl;
        private String nickName;
        private String userComment;
        /**
         * avgScore is a double and reads 0.0 when absent, so a missing score looks the same as a
         * zero score.
         */
        private double avgScore;
        private String createDate;
        private String userPics;

        public String getCategoryId() {
            return categoryId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserComment() {
            return userComment;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUserPics() {
            return userPics;
        }
    }
}
