/*
 * Collects a bank card's fields as Strings set one at a time. There are no getters and no
 * validation, so any field that is never set, such as id for a new card, stays null.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Body of a new or changed bank card; id only when changing.
 */
public class CardEntiy {
    private String id;
    private String customerId;
    private String cardNum;
    private String banchBank;
    private String openBank;
    private String openerName;
    /**
     * type is free text, and nothing here limits which values it may take.
     */
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setBanchBank(String banchBank) {
        this.banchBank = banchBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setOpenerName(String openerName) {
        this.openerName = openerName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
