package com.TalmeDex.LeLing.entiy;

/**
 * Body of an activation (customer id and code), or of an order id.
 */
public class JihuoEntiy {
    private String id;
    private String activeCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }
}
