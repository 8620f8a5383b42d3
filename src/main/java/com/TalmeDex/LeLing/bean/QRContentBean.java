package com.TalmeDex.LeLing.bean;

/**
 * Reply of the share link.
 */
public class QRContentBean extends ABaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
