package com.TalmeDex.LeLing.bean;

/**
 * Reply of the count of the rebates.
 */
public class InfoMoneyBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalFanNum;

        public int getTotalFanNum() {
            return totalFanNum;
        }
    }
}
