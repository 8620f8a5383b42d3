/*
 * Holds one page of orders, each with a status, prices, consignee, address and a list of order
 * lines; each line carries a nested record of picture, format and category. Every class from the
 * order down is Serializable, so a whole order with its lines can be passed as one object.
 */
package com.TalmeDex.LeLing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a page of orders; orderStatus 100 unpaid, 101 to send, 102 to receive, 103 to review.
 */
public class OrderBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Serializable reaches all the way down: serializing an order also writes its details list
         * and each line's nested goods record, so those types must stay Serializable.
         */
        public static class RecordsBean implements Serializable {
            private String id;
            private String statusName;
            /**
             * Branch on this int code; statusName is a separate text value.
             */
            private int orderStatus;
            private String actualPrice;
            /**
             * actualPrice is text but freightPrice is a double, so parse first:
             * Double.parseDouble("12.50") plus 3.0 gives 15.5.
             */
            private double freightPrice;
            private String addTime;
            private String consignee;
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String address;
            private List<DetailsBean> details;

            public String getId() {
                return id;
            }

            public String getStatusName() {
                return statusName;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getActualPrice() {
                return actualPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public static class DetailsBean implements Serializable {
                private String goodsId;
                private String goodsName;
                /**
                 * retailPrice is a double and number is an int, so their product drifts: 0.1 times
                 * 3 gives 0.30000000000000004, so round before showing a line total.
                 */
                private double retailPrice;
                private int number;
                /**
                 * This GoodsBean is the nested class below, not the top-level bean of the same
                 * name, which the simple name inside this file does not reach.
                 */
                private GoodsBean goods;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public int getNumber() {
                    return number;
                }

                public GoodsBean getGoods() {
                    return goods;
                }

                public static class GoodsBean implements Serializable {
                    private String primaryPicUrl;
                    private String format;
                    private String categoryId;

                    public String getPrimaryPicUrl() {
                        return primaryPicUrl;
                    }

                    public String getFormat() {
                        return format;
                    }

                    public String getCategoryId() {
                        return categoryId;
                    }
                }
            }
        }
    }
}
