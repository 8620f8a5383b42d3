/*
 * Holds one page of members, each with its own nested list of members, plus a totalSon count kept
 * apart in params. Each top-level record also carries a local open flag that is toggled through
 * setOpen; the nested members have no such flag.
 */
package com.TalmeDex.LeLing.bean;

import java.util.List;

/**
 * Reply of a page of members with their own members; open is the list's expand state, not sent.
 */
public class MyGroupBean extends ABaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ParamsBean params;
        private List<RecordsBean> records;

        public ParamsBean getParams() {
            return params;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class ParamsBean {
            /**
             * totalSon is an int and reads 0 when absent.
             */
            private int totalSon;

            public int getTotalSon() {
                return totalSon;
            }
        }

        public static class RecordsBean {
            /**
             * Defaults to false, so every new record starts closed until setOpen(true) is called.
             */
            private transient boolean open;
            private String id;
            private String createDate;
            /**
             * This is a primitive double, so a missing rebate reads 0.0 rather than null.
             */
            private double forMeRebate;
            /**
             * Null when the reply omits it, so check it before counting or showing the nested
             * members.
             */
            private List<CustomersBean> customers;

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public String getId() {
                return id;
            }

            public String getCreateDate() {
                return createDate;
            }

            public double getForMeRebate() {
                return forMeRebate;
            }

            public List<CustomersBean> getCustomers() {
                return customers;
            }

            public static class CustomersBean {
                private String id;
                private String createDate;
                private double forMeRebate;

                public String getId() {
                    return id;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public double getForMeRebate() {
                    return forMeRebate;
                }
            }
        }
    }
}
