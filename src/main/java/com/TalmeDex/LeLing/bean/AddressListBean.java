/*
 * Carries the user's saved addresses as a list of plain records whose fields are all text and are
 * read through getters only; the list and any field stay null when the reply leaves them out.
 */
package com.TalmeDex.LeLing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the address list; isDefault is "1" for the default address, "0" otherwise.
 */
public class AddressListBean extends ABaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so one address can travel as a whole object; every field is a String, which is
     * serializable too.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String userName;
        private String telNumber;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String nationalCode;
        private String detailInfo;
        /**
         * Test with "1".equals(getIsDefault()) so that a missing value counts as not default
         * instead of failing.
         */
        private String isDefault;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
