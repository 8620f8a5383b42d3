/*
 * Combines page numbers with a nested filter holding one customer id. Only current can be read
 * back; size and params can only be set.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Page query of the members of a customer.
 */
public class MyGroupEntiy {
    private int current;
    private int size;
    private ParamsBean params;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * The id stays null until setId is called.
     */
    public static class ParamsBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
