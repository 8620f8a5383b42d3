package com.TalmeDex.LeLing.bean;

/**
 * Reply of the postage for an area code.
 */
public class YunfeiBean extends ABaseBean {
    private int data;

    public int getData() {
        return data;
    }
}
