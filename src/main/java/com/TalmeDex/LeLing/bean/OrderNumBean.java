/*
 * Holds five int counts under data, one for each order state.
 */
package com.TalmeDex.LeLing.bean;

/**
 * Reply of the order counts by status: 100, 101, 102, 103 and after-sale.
 */
public class OrderNumBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each count reads 0 when the reply omits it, so an absent count looks the same as an
         * empty one.
         */
        private int one;
        private int two;
        private int three;
        private int frou;
        private int five;

        public int getOne() {
            return one;
        }

        public int getTwo() {
            return two;
        }

        public int getThree() {
            return three;
        }

        public int getFrou() {
            return frou;
        }

        public int getFive() {
            return five;
        }
    }
}
