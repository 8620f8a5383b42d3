/*
 * Wraps one page of withdrawal records, each with an amount as text, a remark and a date in
 * milliseconds.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of a page of withdrawals; applyDate is epoch milliseconds.
 */
public class TixianBean extends ABaseBean {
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
            /**
             * Parse money before summing; a missing applyDate reads 0 and a missing remark reads
             * null.
             */
            private String money;
            private String remark;
            private long applyDate;

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public long getApplyDate() {
                return applyDate;
            }
        }
    }
}
