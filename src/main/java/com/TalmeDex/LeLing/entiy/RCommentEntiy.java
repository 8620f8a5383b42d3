/*
 * Holds one comment's text, score and the ids it belongs to as Strings set one at a time. There
 * are no getters, and any field that is never set stays null.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Body of a new comment; userPics is a comma list of addresses.
 */
public class RCommentEntiy {
    private String userComment;
    /**
     * The score is kept as text, and its range is not checked here.
     */
    private String score;
    private String categoryId;
    private String goodsId;
    private String orderId;
    private String userPics;

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The joined text is stored as given; building the comma list from several addresses is the
     * caller's job.
     */
    public void setUserPics(String userPics) {
        this.userPics = userPics;
    }
}
