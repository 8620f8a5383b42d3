/*
 * Shows a web page in a WebView behind a timed splash view, and passes the page's pay call to
 * WechatPay.pay. initView builds the page URL from the stored token, clears cookies and cache,
 * installs the JavaScript bridge and both clients, and starts a 3-second timer that swaps the view
 * s for the WebView. The static handler turns a message into a setNum call in the page, with what
 * == 1 meaning success. The back key first steps back through the WebView history and exits only
 * on a second press within two seconds.
 */
package com.TalmeDex.LeLing.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.util.DownloadAPKUtil;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.Util.WebViewUtil;
import com.project.lib.Util.timer.DownTimer;
import com.project.lib.Util.timer.DownTimerListener;
import com.project.lib.pay.wechatpay.WechatPay;
import com.project.lib.view.LoadDialog;

import java.util.ArrayList;
import java.util.List;

public class Main1Activity extends AbActivty {

    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.s)
    ImageView s;

    /**
     * The string ends in '?', so appending in initView gives ...home?token=<token>, which is the
     * URL handed to the WebView; its host is also what every clicked link is compared against.
     */
    private String baseUrl = "https://www.shop.example/dist/#/home?";
    /**
     * Time of the last back press that showed the exit toast; it stays 0 until the first such
     * press.
     */
    private long exitTime;
    private List<String> list = new ArrayList<>();
    /**
     * Public and static so code outside this activity can send it a message; set in initView and
     * cleared in onDestroy.
     */
    public static Handler handler;

    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_webview1);
    }

    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        DownloadAPKUtil.getServiceVersion(mContext, Url.VERSION, null);
    }

    @SuppressLint("JavascriptInterface")
    protected void initView() {

        // Reports the payment result back to the page
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any what other than 1, including 0, is reported to the page as a failure.
                if (msg.what == 1) {
                    // Loading a javascript: URL calls the page's own setNum function with the
                    // result text.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("tag", "chenggggg");
                            webView.loadUrl("javascript:setNum('成功')");
                        }
                    });
                } else {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("tag", "shibaibai");
                            webView.loadUrl("javascript:setNum('失败')");
                        }
                    });
                }
            }
        };

        baseUrl += "token=" + HttpUtils.getToken(mContext);

        webView.addJavascriptInterface(new Pay(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebCelient());
        // Cache and all cookies are cleared, and the cookie store synced, before the URL reaches
        // WebViewUtil.initWebView, so the page starts without stored state from earlier sessions
        // and gets its token only from the URL.
        webView.clearCache(true);
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        WebViewUtil.initWebView(baseUrl, webView, mContext);

        // Splash image is shown for 3 seconds before the web page
        DownTimer timer = new DownTimer();
        timer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                s.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        // onFinish fires after 3000 ms and swaps the two views; onTick does nothing.
        timer.startDown(3000);

    }

    protected void initData() {


    }

    public class Pay {
        @JavascriptInterface
        public void pay(String id) {
            LogUtil.d("tag", "调用");
            WechatPay.pay(Main1Activity.this, id);
        }
    }


    public class MyWebCelient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            list.add(url);
            // Pages of other sites open in the browser, away from the pay bridge
            if (!Uri.parse(baseUrl).getHost().equals(Uri.parse(url).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Example: a link on the same host as baseUrl loads here, while a link on any other
            // host opens through ACTION_VIEW; returning true in both branches means the WebView
            // never navigates on its own.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling; a back press is always consumed by
        // returning true.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Example: with exitTime at 10000 ms, a press at 11500 ms (1500 apart) finishes, while
            // one at 13000 ms (3000 apart) only shows the toast and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        return true;
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress arrives many times per load; every value below 100 calls show, and only 100
            // closes the dialog.
            if (newProgress == 100) {
                LoadDialog.dismiss(mContext);
            } else {
                LoadDialog.show(mContext);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    @Override
    protected void onDestroy() {

        // The WebView is torn down before super.onDestroy, and the handler is cleared so the
        // static field no longer holds this activity.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        handler = null;
        super.onDestroy();
    }

}
