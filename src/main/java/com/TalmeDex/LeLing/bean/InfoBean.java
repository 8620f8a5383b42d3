/*
 * Bundles the user's profile under data. It holds scalar fields for level, gender, payment state,
 * phone and parent, a nested wallet of text totals, and two lists of bank cards and accounts.
 * Nothing here sets these fields, so primitives read 0 or false and objects read null whenever the
 * reply omits them. Callers must null-check moneybags, bank and account before use.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of the user's profile; dates are epoch milliseconds, phone and parentId are "0" when none.
 */
public class InfoBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int level;
        /**
         * A missing payOrder reads false, the same as an explicit false.
         */
        private boolean payOrder;
        private String parentId;
        private String weChatName;
        private String headPath;
        private String nickname;
        private int gender;
        /**
         * Compare with "0".equals(phone) to detect that there is no phone; a null phone also fails
         * that test, so check for null separately.
         */
        private String phone;
        private long createDate;
        private MoneybagsBean moneybags;
        /**
         * bank and account are separate lists, each with its own record type and ids.
         */
        private List<BankBean> bank;
        private List<AccountBean> account;

        public int getLevel() {
            return level;
        }

        public boolean isPayOrder() {
            return payOrder;
        }

        public String getParentId() {
            return parentId;
        }

        public String getWeChatName() {
            return weChatName;
        }

        public String getHeadPath() {
            return headPath;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getPhone() {
            return phone;
        }

        public long getCreateDate() {
            return createDate;
        }

        public MoneybagsBean getMoneybags() {
            return moneybags;
        }

        public List<BankBean> getBank() {
            return bank;
        }

        public List<AccountBean> getAccount() {
            return account;
        }

        /**
         * Both wallet totals are text, so parse them before arithmetic: Double.parseDouble("8.50")
         * gives 8.5.
         */
        public static class MoneybagsBean {
            private String totalScore;
            private String totalMoney;

            public String getTotalScore() {
                return totalScore;
            }

            public String getTotalMoney() {
                return totalMoney;
            }
        }

        /**
         * A bank card record; all of its fields, cardNum included, are plain text.
         */
        public static class BankBean {
            private String id;
            private String cardNum;
            private String openBank;
            private String banchBank;
            private String openerName;

            public String getId() {
                return id;
            }

            public String getCardNum() {
                return cardNum;
            }

            public String getOpenBank() {
                return openBank;
            }

            public String getBanchBank() {
                return banchBank;
            }

            public String getOpenerName() {
                return openerName;
            }
        }

        public static class AccountBean {
            private String id;
            private String customerAccount;
            private String customerRealname;
            /**
             * Uses the same unit as the profile's createDate, and a missing value reads 0.
             */
            private long createDate;

            public String getId() {
                return id;
            }

            public String getCustomerAccount() {
                return customerAccount;
            }

            public String getCustomerRealname() {
                return customerRealname;
            }

            public long getCreateDate() {
                return createDate;
            }
        }
    }
}
