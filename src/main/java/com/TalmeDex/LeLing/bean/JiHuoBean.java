package com.TalmeDex.LeLing.bean;

/**
 * Reply of an activation: data is 200 when the code was accepted.
 */
public class JiHuoBean extends ABaseBean {
    private int data;

    public int getData() {
        return data;
    }
}
