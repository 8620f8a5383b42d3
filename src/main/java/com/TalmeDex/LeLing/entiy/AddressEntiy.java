/*
 * Stores one address as plain String fields set one at a time. The class has only setters and no
 * checks, so every field that is never set stays null, and postal, national and default values are
 * kept exactly as the text given.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Body of a new or changed address; isDefault is "1" or "0".
 */
public class AddressEntiy {
    private String id;
    private String userName;
    private String telNumber;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String detailInfo;
    private String postalCode;
    private String nationalCode;
    /**
     * This is a String and not a boolean, so the setter accepts any text. Nothing here limits it
     * to the two allowed values.
     */
    private String isDefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
