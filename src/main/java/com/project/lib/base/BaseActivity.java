/*
 * Base activity that fixes the start-up order for subclasses: set the content, bind ButterKnife
 * views, then the title, view, listener and data hooks. It also carries small helpers for
 * full-screen and status bar flags, hiding the navigation bar, starting activities with extras,
 * showing or hiding views, toasts and dismissing the soft keyboard. Back-key handling goes through
 * downBack(), so a subclass can swallow the first back press by returning 0.
 */
package com.project.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    protected static String TAG = "TAG_BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before ButterKnife.bind, because binding looks up views in the layout the
        // subclass has just set.
        setContentView();
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
        initData();
    }

    protected void initTitle() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subclass cleanup hook runs after super.onDestroy().
        onDestory();
    }

    /**
     * @return -1 finish, 0 ignore
     */
    protected int downBack() {
        // Any value other than 0 lets onKeyDown pass the back press to the default handling, which
        // finishes the activity.
        return -1;
    }

    protected void onDestory() {
    }

    protected void initListener() {
    }

    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void initData();

    public <T extends View> T viewById(@IdRes int id) {
        // The return type is inferred at the call site, so a wrong type fails with a
        // ClassCastException where the result is assigned.
        return super.findViewById(id);
    }

    /**
     * 隐藏手机状态栏
     */
    protected void setFullScreen() {
        // Android requires window features to be requested before content is added, so call this
        // inside setContentView() before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * status bar text bg set
     *
     * @param isDark yes dark no light
     */
    public void setStatubarTextBg(boolean isDark) {
        // Passing false changes nothing. On API 23+ (M) the light-status-bar flag gives dark
        // icons; older versions only get the layout-stable flag.
        if (isDark) {
            // dark text
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 隐藏手机虚拟按键
     */
    protected void hideBottmNavigation() {
        // API 12 to 18 hides only the navigation bar. API 19+ also hides the status bar and uses
        // sticky immersive mode. API 11 and below is left untouched.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Passing an Activity picks this more specific overload over the Context one, which adds the
     * extra "pos" = 1.
     */
    protected void startActivity(Activity activity, Class claszz) {
        Intent intent = new Intent(activity, claszz);
        intent.putExtra("pos", 1);
        startActivity(intent);
    }

    protected void startActivity(Context context, Class claszz) {
        Intent intent = new Intent(context, claszz);
        startActivity(intent);
    }

    protected void startActivity(Context context, Class claszz, int pos, String code) {
        Intent intent = new Intent(context, claszz);
        intent.putExtra("pos", pos);
        intent.putExtra("code", code);
        startActivity(intent);
    }


    protected void setViewVisible(View... v) {
        if (v != null && v.length != 0) {
            for (View view : v) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setViewGone(View... v) {
        if (v != null && v.length != 0) {
            for (View view : v) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show toast
     */
    protected void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * hint soft keyboard
     */
    protected void hintKbOne() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // This hides the keyboard using the decor view's token, so it works whatever view has
        // focus.
        if (imm.isActive() == true) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    protected void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // This hides the keyboard using the focused view's token; with no focused view it does
        // nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true, consuming the event, only for a first back press (repeat count
        // 0) when downBack() returns 0. Every other key, or downBack() == -1, falls through to
        // super.onKeyDown.
        return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && downBack() == 0) || super.onKeyDown(keyCode, event);
    }
}
