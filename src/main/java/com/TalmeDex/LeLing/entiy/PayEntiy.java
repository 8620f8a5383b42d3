package com.TalmeDex.LeLing.entiy;

/**
 * Body of a pay call (order id and price) or of an order id.
 */
public class PayEntiy {
    private String id;
    private String actualPrice;

    public void setId(String id) {
        this.id = id;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }
}
