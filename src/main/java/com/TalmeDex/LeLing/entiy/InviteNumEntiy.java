package com.TalmeDex.LeLing.entiy;

/**
 * Body of the count of invited members.
 */
public class InviteNumEntiy {
    private Data params;

    public void setParams(Data params) {
        this.params = params;
    }

    public static class Data {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
