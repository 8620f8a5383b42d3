package com.project.lib.Util;

/**
 * Looks up the issuing bank and card type of a card number by its first six digits (the BIN).
 * Numbers whose prefix is not in the table give an empty bank name and card type.
 */
public class BankInfoUtils {
    // prefix, bank, card type
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "储蓄卡"},
            {"622208", "中国工商银行", "储蓄卡"},
            {"427020", "中国工商银行", "信用卡"},
            {"622848", "中国农业银行", "储蓄卡"},
            {"622836", "中国农业银行", "信用卡"},
            {"621700", "中国建设银行", "储蓄卡"},
            {"436742", "中国建设银行", "储蓄卡"},
            {"436728", "中国建设银行", "信用卡"},
            {"621661", "中国银行", "储蓄卡"},
            {"456351", "中国银行", "储蓄卡"},
            {"622588", "招商银行", "储蓄卡"},
            {"622575", "招商银行", "信用卡"},
            {"622260", "交通银行", "储蓄卡"},
            {"621799", "中国邮政储蓄银行", "储蓄卡"},
    };

    private String bankName = "";
    private String cardType = "";

    public BankInfoUtils(String cardNumber) {
        for (String[] bin : BINS) {
            if (cardNumber != null && cardNumber.startsWith(bin[0])) {
                bankName = bin[1];
                cardType = bin[2];
                return;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
