package com.TalmeDex.LeLing.bean;

/**
 * Reply of the count and sum of the rebates, both shown as text.
 */
public class CommissionTotalBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalFanNum;
        private String totalFanMoney;

        public String getTotalFanNum() {
            return totalFanNum;
        }

        public String getTotalFanMoney() {
            return totalFanMoney;
        }
    }
}
