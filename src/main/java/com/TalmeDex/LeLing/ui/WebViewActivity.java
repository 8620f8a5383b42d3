/*
 * Shows a web page in a WebView under a title bar, taking the title and the url from the starting
 * intent's "title" and "url" extras. Each extra that is missing or empty falls back to a fixed
 * value, and the fallback url carries the token from HttpUtils.getToken. The page is loaded in
 * initView, so initData has nothing to do.
 */
package com.TalmeDex.LeLing.ui;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.Util.WebViewUtil;
import com.project.lib.view.MyTextView;

public class WebViewActivity extends AbActivty {
    @Bind(R.id.left_icon)
    ImageView leftIcon;
    @Bind(R.id.left_text)
    MyTextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    MyTextView title;
    @Bind(R.id.right)
    MyTextView right;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        // TextUtils.isEmpty is true for both a missing extra and an empty string, so either one
        // gets the default title.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title.setText("签到详情");
        } else {
            title.setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void initView() {
        // Without a given url, the sign-in calendar page is shown
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            WebViewUtil.initWebView("https://www.sample-site.example/dist/#/calendar?token=" + HttpUtils.getToken(mContext), webview, mContext);
        } else {
            WebViewUtil.initWebView(getIntent().getStringExtra("url"), webview, mContext);
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Reached through the binder's listener on left; ends the activity.
     */
    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
