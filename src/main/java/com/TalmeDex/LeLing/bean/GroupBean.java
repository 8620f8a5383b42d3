/*
 * Holds the team's money totals and member counts as text under one data object.
 */
package com.TalmeDex.LeLing.bean;

/**
 * Reply of the team totals; the member counts are numbers written as text.
 */
public class GroupBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The money totals are text too and stay null when absent.
         */
        private String totalMoney;
        private String zhiMoney;
        private String shenMoney;
        /**
         * Parse the counts before doing arithmetic: Integer.parseInt("12") gives 12, while null or
         * empty text throws NumberFormatException.
         */
        private String totalSonNum;
        private String zhiSonNum;

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getZhiMoney() {
            return zhiMoney;
        }

        public String getShenMoney() {
            return shenMoney;
        }

        public String getTotalSonNum() {
            return totalSonNum;
        }

        public String getZhiSonNum() {
            return zhiSonNum;
        }
    }
}
