/*
 * Has getters only, so its fields are filled by whatever decodes the JSON answer. flag reads 0 and
 * data reads null until they are filled.
 */
package com.project.framelib.bean;

/**
 * Answer of the version check: {"flag":1,"message":"…","data":{"version":"1.0.1","urlPath":"…"}}.
 */
public class VersionBean {
    private int flag;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String urlPath;

        public String getVersion() {
            return version;
        }

        public String getUrlPath() {
            return urlPath;
        }
    }
}
