package com.TalmeDex.LeLing.bean;

/**
 * Reply of the sum of the rebates.
 */
public class FanliNum extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalFanMoney;

        public String getTotalFanMoney() {
            return totalFanMoney;
        }
    }
}
