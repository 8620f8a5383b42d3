package com.project.lib.Util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {

    /**
     * Turns on JavaScript and DOM storage, fits the page to the view and loads the url. Clients
     * the caller has set on the view are kept.
     */
    public static void initWebView(String url, WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }
}
