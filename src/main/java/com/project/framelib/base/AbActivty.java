package com.project.framelib.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.project.lib.base.ActivityManager;
import com.project.lib.base.BaseActivity;
import com.project.lib.http.HttpUtil;

/**
 * Base of the app's screens: BaseActivity's fixed order of hooks, plus the context, resources and
 * request builder the screens share, and registration with ActivityManager.
 */
public abstract class AbActivty extends BaseActivity {
    protected Context mContext;
    protected Resources res;
    /**
     * One builder for every request of the screen. It keeps the method and token of the last call.
     */
    protected HttpUtil mHttpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        res = getResources();
        mHttpUtil = HttpUtil.getInstance(this);
        ActivityManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Subclasses call super first and then set their layout. Adds no content itself, so
     * setFullScreen() may still follow.
     */
    @Override
    protected void setContentView() {
    }
}
