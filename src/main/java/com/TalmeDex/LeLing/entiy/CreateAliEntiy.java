/*
 * Holds a receiving account's fields as Strings set one at a time. There are no getters and no
 * validation, so any field that is never set stays null.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Body of a new or changed receiving account; id only when changing.
 */
public class CreateAliEntiy {
    private String id;
    /**
     * The account type is text, and nothing here checks which values are allowed.
     */
    private String accountType;
    private String customerId;
    private String customerAccount;
    private String customerRealname;

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerAccount(String customerAccount) {
        this.customerAccount = customerAccount;
    }

    public void setCustomerRealname(String customerRealname) {
        this.customerRealname = customerRealname;
    }
}
