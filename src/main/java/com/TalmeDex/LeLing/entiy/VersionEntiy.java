package com.TalmeDex.LeLing.entiy;

/**
 * Body of the version query; type "1" is Android.
 */
public class VersionEntiy {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
