/*
 * Wraps a single token string; it can be set but not read back.
 */
package com.TalmeDex.LeLing.entiy;

/**
 * Holds the token.
 */
public class BaseBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
