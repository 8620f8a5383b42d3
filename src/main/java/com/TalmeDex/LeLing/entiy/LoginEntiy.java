package com.TalmeDex.LeLing.entiy;

/**
 * Body of a sign-in by password or by WeChat union id.
 */
public class LoginEntiy {
    private String username;
    private String password;
    private String wxUnionid;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }
}
