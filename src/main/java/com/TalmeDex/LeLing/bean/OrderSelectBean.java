package com.TalmeDex.LeLing.bean;

import java.io.Serializable;

/**
 * The chosen quantity (num) and variant (pos, index into the goods' variants).
 */
public class OrderSelectBean implements Serializable {
    private int num = 1;
    private int pos;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
