/*
 * Wraps one page of comments as data.records, each a flat record of author, text, date and
 * pictures; the page and its list are null when the reply omits them.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of a page of comments.
 */
public class CommentListBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String headUrl;
            private String nickName;
            private String userComment;
            private String createDate;
            /**
             * Split on commas to get the addresses; "".split(",") yields one empty element, so
             * check for empty text first.
             */
            private String userPics;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserComment() {
                return userComment;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUserPics() {
                return userPics;
            }
        }
    }
}
