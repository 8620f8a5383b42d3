/*
 * Carries a goods as a list of variants under data.goodsDetail; each variant has its own id,
 * price, pictures, HTML text and a nested format. Extending the detail-row type lets the reply
 * itself be a row of the goods-detail list, so flag and message are declared here again.
 */
package com.TalmeDex.LeLing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a goods: its variants; listPicUrl is a comma list, goodsDesc is HTML.
 */
public class GoodsBean extends BaseDeatilsBean {
    private int flag;
    private String message;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsDetailBean> goodsDetail;

        public List<GoodsDetailBean> getGoodsDetail() {
            return goodsDetail;
        }

        /**
         * Serializable, and so is its nested SpecifitionBean, because serializing a variant also
         * serializes every non-transient field it holds.
         */
        public static class GoodsDetailBean implements Serializable {
            private String id;
            private String name;
            /**
             * unitPrice is a double, so products drift: 0.1 times 3 gives 0.30000000000000004, so
             * round before display.
             */
            private double unitPrice;
            private String listPicUrl;
            private String primaryPicUrl;
            private String goodsDesc;
            private SpecifitionBean specifition;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public String getPrimaryPicUrl() {
                return primaryPicUrl;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public SpecifitionBean getSpecifition() {
                return specifition;
            }

            public static class SpecifitionBean implements Serializable {
                private String format;

                public String getFormat() {
                    return format;
                }
            }
        }
    }
}
