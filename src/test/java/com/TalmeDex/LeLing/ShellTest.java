/*
 * Drives the app shell under Robolectric against the test server. It covers the three-tab main
 * screen, the version check dialog and its download, the web pages that carry the session token,
 * and the web shop's splash, JavaScript pay bridge and back-key handling. Each test starts the
 * server and signs in first, so token-bearing URLs are compared against HttpUtils.getToken as it
 * stands at the moment of the check. The helpers back, updateDialog and page find state through
 * Robolectric shadows and the fragment manager, not through the activities' own fields.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.TalmeDex.LeLing.bean.PayBean;
import com.TalmeDex.LeLing.entiy.PayEntiy;
import com.TalmeDex.LeLing.fragment.HomeFragment;
import com.TalmeDex.LeLing.fragment.MineFragment;
import com.TalmeDex.LeLing.fragment.WebViewFragment;
import com.TalmeDex.LeLing.fragment.WebViewFragment1;
import com.TalmeDex.LeLing.ui.Main1Activity;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.TalmeDex.LeLing.ui.WebViewActivity;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.lib.base.BaseApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell: main tabs, update check, web pages and the web shop (J8–J11). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with a running server and a signed-in session
        // whose token the web URLs must carry.
        TestSupport.startServer();
        TestSupport.signIn("alice", "123456");
    }

    /**
     * Sends a full down and up pair, so a handler acting on either edge sees the key. It then
     * drains the main looper so that any toast, finish or WebView call posted by the handler has
     * run before the caller asserts.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The update dialog (update_layout) that is showing, or null. */
    private static Dialog updateDialog() {
        // Shown dialogs can stay in this list after they are dismissed, so a dialog counts only
        // while it is showing and contains the update button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.update) != null) return d;
        }
        return null;
    }

    /**
     * Returns the first attached fragment of that class, or null; the pager creates its own
     * fragments, so this is the only handle the test has on them.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> c) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    @Test
    public void mainTabsSwitchPagesWithoutSwipingAndBackTwiceExits() {
        // This activity is opened first, so the last assertion can show that exiting the main
        // screen finishes earlier activities as well.
        Activity other = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bar);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager has three pages, page 1 carries the title asserted below, and page 0 is
        // current at start with its home fragment marked visible to the user.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("商学院", pager.getAdapter().getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(main, HomeFragment.class).getUserVisibleHint());

        // Tapping the second bar child moves the pager to page 1. That page's web fragment has by
        // then loaded the book-home URL with the current token appended.
        TestSupport.click(bar.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        WebView web = page(main, WebViewFragment.class).getView().findViewById(R.id.webview);
        assertEquals("https://www.shop.example/dist/#/bookhome?token=" + HttpUtils.getToken(main),
                shadowOf(web).getLastLoadedUrl());
        TestSupport.click(bar.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(main, MineFragment.class).getUserVisibleHint());
        // A touch-down returning false shows that the pager does not take swipes, so pages change
        // only through the bar.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));

        // The first back press only shows the exit prompt toast and leaves the screen open. The
        // second press, sent right after, finishes this activity and the one opened earlier.
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void updateCheckOffersAnotherVersionDownloadsAndInstallsIt() throws Exception {
        // Seed version 1.0.1, the app's 1.0.0: the web shop offers it, "cancel" closes.
        Robolectric.buildActivity(Main1Activity.class).setup();
        // The version answer arrives asynchronously, so the test polls until the update dialog
        // appears.
        TestSupport.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        TestSupport.click(dialog.findViewById(R.id.cancle));
        assertFalse(dialog.isShowing());

        // The main screen runs its own version check and shows a second dialog; this time the
        // update button is pressed and the download starts.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> updateDialog() != null);
        dialog = updateDialog();
        TestSupport.click(dialog.findViewById(R.id.update));
        // The install intent is the sign that the download has finished. By then the progress text
        // reads 100% and the dialog is closed.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("正在更新，已下载：100%", ((TextView) dialog.findViewById(R.id.p)).getText().toString());
        assertFalse(dialog.isShowing());
        Intent install = TestSupport.started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package URI goes through the app's FileProvider authority, not a file: URI, which
        // API 24 and later refuse to expose to other apps.
        assertEquals("com.TalmeDex.LeLing.fileprovider", install.getData().getAuthority());
        // The download is saved under apk/ in the app's external files, with the version in the
        // file name, and must match the server's file byte for byte.
        File apk = new File(new File(main.getExternalFilesDir(null), "apk"), "leling-1.0.1.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/leling-1.0.1.apk").toPath()),
                Files.readAllBytes(apk.toPath()));

        // The same version as the app: nothing opens.
        System.setProperty("leling.version", "1.0.0");
        try {
            // The server is restarted after the property is set, so the version it now reports
            // equals the app's own.
            TestSupport.startServer();
            Robolectric.buildActivity(Main1Activity.class).setup();
            Robolectric.buildActivity(MainActivity.class).setup();
            // The absence of a dialog cannot be waited for, so for one second the loop drains the
            // looper and checks every 20 ms that no update dialog is showing.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(updateDialog());
                Thread.sleep(20);
            }
        } finally {
            // Clears the property and resets the server even when an assertion fails, so later
            // tests see the seeded version again.
            System.clearProperty("leling.version");
            TestSupport.server.reset();
        }
    }

    @Test
    public void webPagesLoadTheirUrlWithTheToken() throws Exception {
        // With no extras, this activity shows the calendar page, with the title and the
        // token-bearing URL as asserted.
        Activity calendar = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("签到详情", ((TextView) calendar.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.sample-site.example/dist/#/calendar?token=" + HttpUtils.getToken(calendar),
                shadowOf((WebView) calendar.findViewById(R.id.webview)).getLastLoadedUrl());

        // WebViewFragment1 is added to a bare FragmentActivity and committed with commitNow, so
        // its view exists before the web view lookup.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WebViewFragment1 mine = new WebViewFragment1();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        WebView web = mine.getView().findViewById(R.id.webview);
        assertEquals("https://www.shop.example/dist/#/mine?token=" + HttpUtils.getToken(calendar),
                shadowOf(web).getLastLoadedUrl());
        String before = HttpUtils.getToken(calendar);
        // Signing in again issues a new token. Pausing and resuming the host makes the fragment
        // load its URL again with that token, so the URL is rebuilt on resume, not only once at
        // creation.
        TestSupport.signIn("alice", "123456");
        assertFalse(before.equals(HttpUtils.getToken(calendar)));
        host.pause().resume();
        assertEquals("https://www.shop.example/dist/#/mine?token=" + HttpUtils.getToken(calendar),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webShopShowsSplashThenPageAndReportsPayAnswers() throws Exception {
        Main1Activity shop = Robolectric.buildActivity(Main1Activity.class, new Intent()).setup().get();
        WebView web = shop.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // At 2.9 s the splash view s is still showing and the web view is hidden. After 0.2 s more
        // they have swapped, so the switch happens between 2.9 s and 3.1 s.
        shadowOf(shop.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.s).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        shadowOf(shop.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, shop.findViewById(R.id.s).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The home URL with the token is in place once the splash has gone.
        assertEquals("https://www.shop.example/dist/#/home?token=" + HttpUtils.getToken(shop), shadow.getLastLoadedUrl());

        // The page asks the server for the pay request of an unpaid order and hands it to the bridge.
        PayEntiy order = new PayEntiy();
        order.setId("10001");
        // Asks the server for the pay request of order 10001, as the page would, and passes that
        // JSON string to the object registered under the JavaScript name "android".
        String request = TestSupport.post(Url.PAY, order, PayBean.class).getData();
        Main1Activity.Pay bridge = (Main1Activity.Pay) shadow.getJavascriptInterface("android");
        // With the API object as installed, the bridge starts the pay result activity, and after
        // the looper runs the page receives setNum with the failure text.
        bridge.pay(request);
        assertNotNull(TestSupport.next(shop));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setNum('失败')", shadow.getLastLoadedUrl());

        // Replaces BaseApplication.mWxApi with a wrapper that reports the app as installed,
        // records each request before delegating it, and adds ERR_OK to the result intent. The
        // same flow then reports success.
        final IWXAPI wx = BaseApplication.mWxApi;
        final List<BaseReq> sent = new ArrayList<>();
        BaseApplication.mWxApi = new IWXAPI() {
            public boolean registerApp(String appId) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return wx.sendReq(req);
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return wx.handleIntent(intent.putExtra(WXAPIFactory.EXTRA_ERRCODE, BaseResp.ErrCode.ERR_OK), handler);
            }
        };
        bridge.pay(request);
        // The recorded PayReq carries the prepayId from the server's JSON, which shows the bridge
        // parses the request string into the pay request.
        assertEquals(new JSONObject(request).getString("prepayId"), ((PayReq) sent.get(0)).prepayId);
        assertNotNull(TestSupport.next(shop));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setNum('成功')", shadow.getLastLoadedUrl());

        // A link to another site opens in the browser, not beside the bridge.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/a"));
        // Overriding a URL on another host leaves the web view's last load unchanged and starts a
        // view intent for that URL instead.
        assertEquals("javascript:setNum('成功')", shadow.getLastLoadedUrl());
        assertEquals("https://other.example/a", TestSupport.started(shop).getDataString());
        // A URL on the shop's own host is loaded in place, inside the web view that holds the
        // bridge.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop.example/dist/#/mine");
        assertEquals("https://www.shop.example/dist/#/mine", shadow.getLastLoadedUrl());
    }

    @Test
    public void webShopBackGoesBackInTheHistoryElseExitsOnTheSecondPress() {
        Main1Activity shop = Robolectric.buildActivity(Main1Activity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) shop.findViewById(R.id.webview));
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Volume keys are not consumed, even on two presses, and do not finish the shop.
        assertFalse(shop.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume) || shop.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(shop.isFinishing());
        // While the web view has history, back calls goBack once and shows no exit toast.
        web.setCanGoBack(true);
        back(shop);
        assertEquals(1, web.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Without history the two-press exit applies, and goBack is not called again: its count
        // stays at 1.
        web.setCanGoBack(false);
        back(shop);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        back(shop);
        assertTrue(shop.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
    }
}
