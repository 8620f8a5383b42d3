package com.TalmeDex.LeLing.bean;

/**
 * Reply of a pay call: data is the WeChat pay request, as text.
 */
public class PayBean extends ABaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
