/*
 * Combines page numbers with a nested Params filter holding two ids. Only current has a getter,
 * while size and params can be set but not read back. Any Params field that is never set stays
 * null.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Page query of a list of the user.
 */
public class ListEntiy {
    private int current;
    private int size;
    private Params params;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * Both filter ids are Strings and can be set independently; either one may be left null.
     */
    public static class Params {
        private String cid;
        private String applyId;

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }
    }
}
