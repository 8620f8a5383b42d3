package com.TalmeDex.LeLing.bean;

/**
 * Reply of an image upload: data is the address of the stored file.
 */
public class FileBean extends ABaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
