/*
 * Mutable record of a time, factory name, user and integer state, each a plain field whose getter
 * and setter do no checks or copying.
 */
package com.TalmeDex.LeLing.PinnedHeader;

public class PatrolItem {
    private String mTime;
    private String mFactoryName;
    private String mUser;
    /**
     * Stays 0 until setState is called, and no range is enforced on it.
     */
    private int mState;

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getFactoryName() {
        return mFactoryName;
    }

    public void setFactoryName(String factoryName) {
        this.mFactoryName = factoryName;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

}
