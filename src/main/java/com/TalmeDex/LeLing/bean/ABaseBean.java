package com.TalmeDex.LeLing.bean;

/**
 * Reply envelope of every call: flag 1 means success, message is shown to the user.
 */
public class ABaseBean {
    private int flag;
    private String message;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
