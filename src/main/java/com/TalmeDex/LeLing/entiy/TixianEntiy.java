/*
 * Holds an apply id and a money amount, both kept as strings, with plain getters and setters.
 */
package com.TalmeDex.LeLing.entiy;

public class TixianEntiy {
    private String applyId;
    public String getApplyId() {
        return applyId;
    }
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
