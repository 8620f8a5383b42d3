package com.TalmeDex.LeLing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.TalmeDex.LeLing.bean.RegisterBean;
import com.TalmeDex.LeLing.entiy.LoginEntiy;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.lib.Util.JsonUtil;
import com.project.lib.base.ActivityManager;
import com.project.lib.base.BaseApplication;
import com.project.lib.view.LoadDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start: the server stand-in (one per JVM, its address handed to the
 * app through the leling.url setting before Url is loaded), waiting on the main looper, sign-in.
 */
public class TestSupport {

    public static ShopServer server;

    public static synchronized void startServer() {
        if (server == null) {
            server = ShopServer.start(Integer.getInteger("leling.port", 0));
            System.setProperty("leling.url", server.url());
        }
        server.reset();
        // Answers to requests of an earlier test may still arrive: let them land, then forget
        // what they started or showed.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LoadDialog.dismiss(RuntimeEnvironment.getApplication());
        ActivityManager.getInstance().finishAll();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
    }

    /** Makes WeChat answer payments as paid (the stand-in itself always answers unpaid). */
    public static void payAnswersPaid() {
        final IWXAPI wx = BaseApplication.mWxApi;
        BaseApplication.mWxApi = new IWXAPI() {
            public boolean registerApp(String appId) {
                return wx.registerApp(appId);
            }

            public boolean isWXAppInstalled() {
                return wx.isWXAppInstalled();
            }

            public boolean sendReq(BaseReq req) {
                return wx.sendReq(req);
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return wx.handleIntent(intent.putExtra(WXAPIFactory.EXTRA_ERRCODE, BaseResp.ErrCode.ERR_OK), handler);
            }
        };
    }

    /** Taps the view as a user would; ButterKnife's binders take the next tap after an idle. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, waiting for the server's answers. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** Intent of the next activity started from the given one or from the application, or null. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Class name of the next activity started, or null. */
    public static String startedName(Activity from) {
        Intent intent = started(from);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Next activity started from the given one, created as Android would, or null. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        if (intent == null) return null;
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with the password on the server and stores the user as the app's login does. */
    public static RegisterBean signIn(String username, String password) throws Exception {
        LoginEntiy entiy = new LoginEntiy();
        entiy.setUsername(username);
        entiy.setPassword(password);
        RegisterBean bean = post(Url.LOGIN, entiy, RegisterBean.class);
        HttpUtils.saveUserInfo(RuntimeEnvironment.getApplication(), bean);
        return bean;
    }

    /** Asks the server directly, as the signed-in user, to see its state from a test. */
    public static <T> T post(String url, Object entiy, Class<T> clazz) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        if (entiy != null) form.add("data", JsonUtil.getStringFromObject(entiy));
        RequestBody body = form.build();
        Request request = new Request.Builder().url(url).post(body)
                .header("token", HttpUtils.getToken(RuntimeEnvironment.getApplication())).build();
        Response response = new OkHttpClient().newCall(request).execute();
        return JsonUtil.getObjectFromString(response.body().string(), clazz);
    }
}
