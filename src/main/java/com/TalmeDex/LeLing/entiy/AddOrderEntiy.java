/*
 * Built by callers through setters alone, with no getters, so its values are read only by whatever
 * turns the object into a request. Every value is a String, prices and counts included, and the
 * order lines go in as a list of Data records set through setDetails.
 */
package com.TalmeDex.LeLing.entiy;

import java.util.List;

/**
 * Body of a new order with its lines.
 */
public class AddOrderEntiy {
    /**
     * Any field that is never set stays null.
     */
    private String customerId;
    private String consignee;
    private String province;
    private String city;
    private String district;
    private String address;
    private String mobile;
    private String code;
    private String postscript;
    private String isDiscount;
    /**
     * Prices are text, so callers format numbers themselves: String.valueOf(15.5) gives "15.5",
     * but String.valueOf(0.1 * 3) gives "0.30000000000000004", so round first.
     */
    private String actualPrice;
    private String orderPrice;
    private String goodsPrice;
    private String freightPrice;
    private String payType;
    /**
     * setDetails keeps the list that is passed in, so any later changes the caller makes to that
     * list still show in this order.
     */
    private List<Data> details;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setDetails(List<Data> details) {
        this.details = details;
    }

    /**
     * One order line; number and both prices are text like the order's own prices, so
     * String.valueOf(2) gives "2" for two items.
     */
    public static class Data {
        private String goodsId;
        private String goodsName;
        private String number;
        private String marketPrice;
        private String retailPrice;
        private String specifition;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public void setSpecifition(String specifition) {
            this.specifition = specifition;
        }
    }
}
