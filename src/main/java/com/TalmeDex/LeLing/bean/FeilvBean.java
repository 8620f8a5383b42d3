/*
 * Holds the rate as text inside data, so it needs parsing before use and is null when absent.
 */
package com.TalmeDex.LeLing.bean;

/**
 * Reply of the withdrawal rate.
 */
public class FeilvBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rate;

        public String getRate() {
            return rate;
        }
    }
}
