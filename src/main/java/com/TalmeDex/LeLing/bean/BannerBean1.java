/*
 * Groups three separate lists of the home page under one data object: notice texts, banner picture
 * paths, and shop entries that pair a picture with an id. Each list is null, not empty, when the
 * reply omits it, so callers must check before iterating.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of the home page: notices, banner pictures and shop items.
 */
public class BannerBean1 extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdBean> ad;
        private List<BannerBean> banner;
        private List<ShopBean> shop;

        public List<AdBean> getAd() {
            return ad;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public static class AdBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class BannerBean {
            private String picturePath;

            public String getPicturePath() {
                return picturePath;
            }
        }

        /**
         * A shop entry keeps its id next to bannerUrl, so a picture can be tied back to the shop
         * it belongs to.
         */
        public static class ShopBean {
            private String bannerUrl;
            private String id;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getId() {
                return id;
            }
        }
    }
}
