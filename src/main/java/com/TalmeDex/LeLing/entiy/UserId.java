package com.TalmeDex.LeLing.entiy;

/**
 * Body with a customer id.
 */
public class UserId {
    private String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
