/*
 * Robolectric tests that drive the start and sign-in screens against the server TestSupport starts
 * before each test. Each test builds an activity, acts on its views, then checks which activity it
 * asked to start, the latest toast, and the user data kept in shared preferences. Many tests call
 * TestSupport.signIn first and then overwrite one stored value, such as the WeChat open id or the
 * token, to steer the app onto a failing path. Replies come back asynchronously, so results are
 * awaited with TestSupport.waitFor or by idling the main looper.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;

import com.TalmeDex.LeLing.ui.LoginActivity;
import com.TalmeDex.LeLing.ui.LoginActivity1;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.TalmeDex.LeLing.ui.MineInfoActivity;
import com.TalmeDex.LeLing.ui.SplashActivity;
import com.TalmeDex.LeLing.ui.WebViewActivity;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.TalmeDex.LeLing.wxapi.WXEntryActivity;
import com.project.lib.Util.SharedPreferencesUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and sign-in: J1–J7. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Preferences store named by Url.SP_USER. Tests write into it to change what the app finds at
     * start-up, and read it back after logging out.
     */
    private SharedPreferencesUtil sp;

    @Before
    public void setUp() {
        // Runs before every test, so the server is up before any activity sends a request.
        TestSupport.startServer();
        sp = SharedPreferencesUtil.instance(RuntimeEnvironment.getApplication(), Url.SP_USER);
    }

    /**
     * Name of the activity that the given one asked to start, or null when it started none, as the
     * assertNull checks rely on.
     */
    private static String started(Activity from) {
        return TestSupport.startedName(from);
    }

    @Test
    public void launchWithoutLoginOpensLoginAfterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 2900 ms nothing has started; after 200 ms more (3100 ms in all) the login screen
        // has. The splash delay therefore lies between those two times.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(started(splash));
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity1.class.getName(), started(splash));
    }

    @Test
    public void storedLoginSignsInAgain() throws Exception {
        // Stores alice's login so the splash screen can sign her in again from the saved data.
        TestSupport.signIn("alice", "123456");
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Re-signing in is a server round trip, so the test waits for the splash screen to finish
        // before reading what it started.
        TestSupport.waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void storedLoginOfUnknownUserFails() throws Exception {
        TestSupport.signIn("alice", "123456");
        // Replaces the stored open id with one the server does not know. The repeated sign-in is
        // refused, and the splash falls back to LoginActivity1 with the failure toast.
        sp.putString(Url.SP_USER_WX_ONID, "wx-nobody");
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> splash.isFinishing());
        assertEquals(LoginActivity1.class.getName(), started(splash));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInNeedsTheAgreementThenOpensMain() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        // Without the agreement ticked, the click only toasts and starts nothing.
        TestSupport.click(login.findViewById(R.id.login));
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        TestSupport.click(login.findViewById(R.id.login));
        // Once the box is ticked, the click starts the WeChat entry screen. After the sign-in
        // reply it opens MainActivity and stores alice's id 1001 and a non-empty token.
        final Activity wx = TestSupport.next(login);
        TestSupport.waitFor(() -> wx.isFinishing());
        assertEquals(MainActivity.class.getName(), started(wx));
        assertEquals("1001", HttpUtils.getID(login));
        assertFalse(HttpUtils.getToken(login).isEmpty());
    }

    @Test
    public void cancelledWeChatSignInToastsAndCloses() {
        // Builds the intent the WeChat SDK would deliver for an auth reply with the user-cancel
        // error code. The entry screen must toast, finish and start nothing.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.EXTRA_ERRCODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        Activity wx = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        assertNull(started(wx));
    }

    @Test
    public void agreementLinkOpensItsPage() {
        Activity login = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        // The agreement link opens WebViewActivity with the agreement title and loads the
        // agreement page URL into its WebView.
        TestSupport.click(login.findViewById(R.id.web));
        Activity web = TestSupport.next(login);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("注册协议", ((android.widget.TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("http://www.agreement.example/mall/user_agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void passwordLogin() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login);
        EditText account = login.findViewById(R.id.eaccunt);
        EditText password = login.findViewById(R.id.epassword);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        account.setText("alice");
        // With only the account filled, the button is dimmed to 0.5. It turns fully opaque once
        // the password is filled too.
        assertEquals(0.5f, button.getAlpha(), 0);
        password.setText("wrong");
        assertEquals(1f, button.getAlpha(), 0);

        // An account of a single space is refused with the account prompt, so the check looks past
        // whitespace.
        account.setText(" ");
        TestSupport.click(button);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        account.setText("alice");
        TestSupport.click(button);
        // The progress dialog closes when the reply arrives. That is the point at which the
        // wrong-password toast can be read.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
        // A refused password leaves the screen open and starts nothing.
        assertFalse(login.isFinishing());

        password.setText("123456");
        TestSupport.click(button);
        // A successful login starts MainActivity asynchronously, so the test waits until a start
        // is recorded.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void invalidTokenSendsTheUserToSignIn() throws Exception {
        TestSupport.signIn("alice", "123456");
        // Swaps the stored token for one the server rejects. MineInfoActivity's request then
        // fails, and the screen toasts, finishes and sends the user to LoginActivity1.
        sp.putString(Url.SP_USER_TOKEN, "expired");
        final Activity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TestSupport.waitFor(() -> "账号已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(info.isFinishing());
        assertEquals(LoginActivity1.class.getName(), started(info));
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        TestSupport.signIn("alice", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling lets the third page's views be created before findViewById looks for the exit
        // button.
        shadowOf(main.getMainLooper()).idle();
        TestSupport.click(main.findViewById(R.id.exit));
        // Logging out clears the login flag and empties the stored token.
        assertFalse(sp.getBoolean(Url.SP_USER_IS_LOGIN));
        assertEquals("", HttpUtils.getToken(main));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity1.class.getName(), started(main));
    }
}
