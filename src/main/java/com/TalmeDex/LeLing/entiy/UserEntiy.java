package com.TalmeDex.LeLing.entiy;

/**
 * Body with an address id.
 */
public class UserEntiy {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
