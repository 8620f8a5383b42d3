package com.TalmeDex.LeLing.bean;

/**
 * Reply of a new order: data is the new order id.
 */
public class AddOrderBean extends ABaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
