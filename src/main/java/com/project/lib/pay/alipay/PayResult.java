package com.project.lib.pay.alipay;

/**
 * Reads an Alipay answer "resultStatus={9000};result={…};memo={…}". Status 9000 means paid, 8000
 * that the payment is being confirmed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that ends the field, or null when the key is absent.
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content == null ? -1 : content.indexOf(prefix);
        if (start < 0) return null;
        start += prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) end = content.lastIndexOf('}');
        return end < start ? null : content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
