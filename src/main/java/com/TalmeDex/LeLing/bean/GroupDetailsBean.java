/*
 * Wraps one page of member records plus an int total under data; each record carries an id,
 * picture path, nickname, join date and forMeRebate.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of a page of members under a customer.
 */
public class GroupDetailsBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;
        /**
         * total is set apart from records and reads 0 when absent; it is not derived from the list
         * size.
         */
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public static class RecordsBean {
            private String id;
            private String headPath;
            /**
             * A boxed Double that is null when absent; unboxing it to double then throws
             * NullPointerException.
             */
            private Double forMeRebate;
            private String createDate;
            private String nickname;

            public String getId() {
                return id;
            }

            public String getHeadPath() {
                return headPath;
            }

            public Double getForMeRebate() {
                return forMeRebate;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
