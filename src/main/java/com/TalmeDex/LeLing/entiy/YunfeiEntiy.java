package com.TalmeDex.LeLing.entiy;

/**
 * Body of the postage query: the area code.
 */
public class YunfeiEntiy {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
