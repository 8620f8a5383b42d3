package com.project.framelib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.project.lib.http.HttpUtil;

/**
 * Fragment for pager pages. onFragmentStartLazy and then onResumeLazy run each time the page is
 * resumed while the user sees it, and each time it becomes the visible page.
 */
public abstract class AbBaseFragment extends Fragment {
    protected Context mContext;
    protected View mView;
    protected HttpUtil mHttpUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        mHttpUtil = HttpUtil.getInstance(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(setLayout(), container, false);
        initView();
        initListener();
        initData();
        return mView;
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

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {
    }

    protected <T extends View> T findView(int id) {
        return (T) mView.findViewById(id);
    }

    protected void startActivity(Context context, Class<?> clazz) {
        startActivity(new Intent(context, clazz));
    }

    protected void showToast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }
}
