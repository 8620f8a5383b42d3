/*
 * Combines page numbers with a nested filter that carries the category id. Only current has a
 * getter; size and params can be set but not read back.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Page query of the comments of a goods.
 */
public class CommentEntiy {
    private int current;
    private int size;
    /**
     * This stays null until setParams is called, so a query built without it carries no category
     * filter object.
     */
    private ParamsBean params;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String categoryId;

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
