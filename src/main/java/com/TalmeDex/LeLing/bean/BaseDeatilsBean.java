package com.TalmeDex.LeLing.bean;

/**
 * Row of the goods-detail list: type 1 goods header, 2 newest comment, 3 HTML description (des).
 */
public class BaseDeatilsBean {
    private int type;
    private String des;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
