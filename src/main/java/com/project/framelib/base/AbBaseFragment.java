package com.project.framelib.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.project.lib.base.BaseFragment;
import com.project.lib.http.HttpUtil;

/**
 * BaseFragment for pager pages, made without arguments: its context is the activity it is attached
 * to. onFragmentStartLazy and then onResumeLazy run each time the page is resumed while the user
 * sees it, and each time it becomes the visible page.
 */
public abstract class AbBaseFragment extends BaseFragment {
    protected HttpUtil mHttpUtil;

    public AbBaseFragment() {
        super(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        mHttpUtil = HttpUtil.getInstance(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && mView != null) {
            onVisible();
        }
    }

    private void onVisible() {
        onFragmentStartLazy();
        onResumeLazy();
    }

    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void setContext() {
        mContext = getActivity();
    }

    protected <T extends View> T findView(int id) {
        return mView.findViewById(id);
    }

    protected void startActivity(Context context, Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }
}
