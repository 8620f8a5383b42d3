package com.TalmeDex.LeLing.bean;

/**
 * Reply of the user's head picture: data is the picture in Base64.
 */
public class HeadBean extends ABaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
