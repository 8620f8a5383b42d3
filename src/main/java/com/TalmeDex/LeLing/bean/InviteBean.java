package com.TalmeDex.LeLing.bean;

/**
 * Reply of the count of invited members.
 */
public class InviteBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
