/*
 * Combines page numbers with a nested DataBean filter for status and customer. Only current has a
 * getter. The ints start at 0 and the filter at null until they are set.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Page query of the orders; no orderStatus means all.
 */
public class OrderEntiy {
    private int current;
    private int size;
    private DataBean params;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setParams(DataBean params) {
        this.params = params;
    }

    /**
     * Both filter fields are independent Strings, so orderStatus can stay null while customerId is
     * set.
     */
    public static class DataBean {
        private String orderStatus;
        private String customerId;

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    }
}
