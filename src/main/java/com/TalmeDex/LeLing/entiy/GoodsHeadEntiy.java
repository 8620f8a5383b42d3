package com.TalmeDex.LeLing.entiy;

/**
 * Body of a goods query (id) or of its newest comment (categoryId).
 */
public class GoodsHeadEntiy {
    private String id;
    private String categoryId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
