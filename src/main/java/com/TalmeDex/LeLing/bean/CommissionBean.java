/*
 * Wraps one page of rebate records under data.records; each record names the order, date, amount
 * and the member's nickname, all as text.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of a page of rebates.
 */
public class CommissionBean extends ABaseBean {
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
            private String rebateOrderid;
            private String rebateDate;
            /**
             * The amount is a String, so parse it before summing: Double.parseDouble("2.5") gives
             * 2.5, and a null value makes parsing throw.
             */
            private String rebateMoney;
            private String nickName;

            public String getRebateOrderid() {
                return rebateOrderid;
            }

            public String getRebateDate() {
                return rebateDate;
            }

            public String getRebateMoney() {
                return rebateMoney;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
