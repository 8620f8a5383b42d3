/*
 * Base fragment that inflates the subclass layout in onCreateView, then runs the view, listener
 * and data hooks in that order. It keeps the inflated root in mView for lookups and the
 * constructor-supplied Context for toasts.
 */
package com.project.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "TAG_BaseFragment";
    /**
     * Set only by the constructor; showToast uses it instead of the host activity.
     */
    protected Context mContext;
    protected View mView;

    public BaseFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing false inflates the layout without attaching it to the container, since the
        // fragment manager adds the returned view itself.
        mView = inflater.inflate(setLayout(), container, false);
        initView();
        initListener();
        initData();
        return mView;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected <T extends View> T findViewById(int id) {
        // This searches only mView, so it works only once onCreateView has inflated the layout.
        // Before that, mView is null.
        return mView.findViewById(id);
    }

    protected void initTile() {
    }

    protected void initListener() {
    }

    protected void setViewVisible(View... v) {
        // Unlike BaseActivity, there is no null or empty check here; each element must be a
        // non-null view.
        for (View view : v) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void setViewGone(View... v) {
        for (View view : v) {
            view.setVisibility(View.GONE);
        }
    }

    protected void startActivity(Activity activity, Class claszz) {
        Intent intent = new Intent(activity, claszz);
        startActivity(intent);
    }

    protected void showToast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }
}
