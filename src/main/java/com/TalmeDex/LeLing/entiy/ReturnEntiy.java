/*
 * Nests one refund: the order id at the top level, and an OrderRefundBean with amount, picture,
 * reason, remark, a numeric status and a list of per-goods lines. Each line is a goods id and a
 * count. Every class here has setters only, and the list setter keeps the very list it is given,
 * so later changes to that list show through.
 */
package com.TalmeDex.LeLing.entiy;

import java.util.List;

/**
 * Body of a refund request of an order.
 */
public class ReturnEntiy {
    private String id;
    private OrderRefundBean orderRefund;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderRefund(OrderRefundBean orderRefund) {
        this.orderRefund = orderRefund;
    }

    public static class OrderRefundBean {
        private String amount;
        private String picture;
        private String reason;
        private String remark;
        /**
         * status is an int, so it reads 0 when it is never set.
         */
        private int status;
        private List<RefundDetailsBean> refundDetails;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setRefundDetails(List<RefundDetailsBean> refundDetails) {
            this.refundDetails = refundDetails;
        }

        public static class RefundDetailsBean {
            private String goodsId;
            /**
             * This is a plain int count with no range rule here; it defaults to 0.
             */
            private int number;

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
