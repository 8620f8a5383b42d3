/*
 * Wraps one page of money-log records; each record has int codes for type and item, an amount as
 * text, and a date in milliseconds.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of a page of the money log; date is epoch milliseconds.
 */
public class MyNumBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private int costType;
            /**
             * costNumber is text, unlike the int codes beside it, so parse it before arithmetic; a
             * missing code reads 0.
             */
            private String costNumber;
            private int costItem;
            private long date;

            public int getCostType() {
                return costType;
            }

            public String getCostNumber() {
                return costNumber;
            }

            public int getCostItem() {
                return costItem;
            }

            public long getDate() {
                return date;
            }
        }
    }
}
