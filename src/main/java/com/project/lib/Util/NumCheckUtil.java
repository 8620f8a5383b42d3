package com.project.lib.Util;

public class NumCheckUtil {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
