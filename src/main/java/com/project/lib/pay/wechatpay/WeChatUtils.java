package com.project.lib.pay.wechatpay;

import android.content.Context;

import com.project.lib.base.BaseApplication;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WeChatUtils {

    /**
     * Asks WeChat to sign the user in. The code comes to the app's wxapi.WXEntryActivity.
     */
    public static void startWx(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        BaseApplication.mWxApi.sendReq(req);
    }
}
