/*
 * Nests two data levels: getData() gives the token, the isSign flag and a user record, and
 * getData().getData() reaches that user's id, name, picture, WeChat ids and level.
 */
package com.TalmeDex.LeLing.bean;

/**
 * Reply of a sign-in: the token and the user.
 */
public class RegisterBean extends ABaseBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String token;
        /**
         * The field isSign is read through isIsSign, a getter named after the field with the is
         * prefix added again.
         */
        private boolean isSign;
        private DataBean data;

        public String getToken() {
            return token;
        }

        public boolean isIsSign() {
            return isSign;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String nickname;
            private String headPath;
            private String wxOpenid;
            private String wxUnionid;
            /**
             * level is an int and reads 0 when the reply omits it.
             */
            private int level;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPath() {
                return headPath;
            }

            public String getWxOpenid() {
                return wxOpenid;
            }

            public String getWxUnionid() {
                return wxUnionid;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
