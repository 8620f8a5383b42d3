/*
 * Application start-up: turns on debug logging, installs the crash handler, loads a font from
 * assets once, and registers the app with the WeChat SDK. The SDK handle is left in the public
 * static mWxApi for other classes to use.
 */
package com.project.lib.base;

import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;

import com.project.lib.Util.LogUtil;
import com.project.lib.crashexception.ExceptionCrashHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BaseApplication extends MultiDexApplication {

    private static final String TAG = "TAG_BaseApplication";
    private Typeface typeface;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setDebug(true);
        ExceptionCrashHandler.getInstance().init(BaseApplication.this);
        // The null check means the asset font is only read once per application object.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/text.ttf");
        }
        // 将该app注册到微信
        registerToWX();
    }


    /**
     * 注册到微信
     */
    private void registerToWX() {
        // The same app id is passed to createWXAPI and registerApp. The false argument turns off
        // signature checking.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
