/*
 * Shows a web page like WebViewFragment but on a different route, and does its setup in
 * onResumeLazy instead of initView, which is empty.
 */
package com.TalmeDex.LeLing.fragment;

import android.webkit.WebView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.project.framelib.base.AbBaseFragment;
import com.project.lib.Util.WebViewUtil;

public class WebViewFragment1 extends AbBaseFragment {

    private WebView view;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The view is looked up and the page reloaded on every call of this hook, so each load
        // carries the token stored at that moment.
        view = findView(R.id.webview);
        WebViewUtil.initWebView("https://www.shop.example/dist/#/mine?token="+ HttpUtils.getToken(mContext),view,getContext());
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
