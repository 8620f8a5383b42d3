/*
 * Combines page numbers with a nested Params filter holding one customer id. Only current has a
 * getter; size and params can be set but not read back.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Page query of the members under a customer.
 */
public class UserNextList {
    private int current;
    private int size;
    private Params params;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * The id stays null until setId is called.
     */
    public static class Params {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
