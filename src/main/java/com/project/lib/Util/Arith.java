package com.project.lib.Util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles, done through BigDecimal of their decimal text.
 */
public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul1(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Money text with two decimals, rounded half up: "0.600" gives "0.60", "1.005" gives "1.01".
     */
    public static String getInt(String value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
