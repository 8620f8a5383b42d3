package com.project.lib.pay.wechatpay;

import android.app.Activity;

import com.project.lib.Util.LogUtil;
import com.project.lib.base.BaseApplication;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPay {
    private static final String TAG = "TAG_WechatPay";

    /**
     * Starts WeChat Pay with the server's pay request, a JSON object with appId, partnerId,
     * prepayId, nonceStr, timeStamp, packageValue (or package) and sign. The answer comes to the
     * app's wxapi.WXPayEntryActivity. Text that is not such JSON is only logged.
     */
    public static void pay(Activity activity, String data) {
        try {
            JSONObject json = new JSONObject(data);
            PayReq req = new PayReq();
            req.appId = json.optString("appId");
            req.partnerId = json.optString("partnerId");
            req.prepayId = json.optString("prepayId");
            req.nonceStr = json.optString("nonceStr");
            req.timeStamp = json.optString("timeStamp");
            req.packageValue = json.has("packageValue") ? json.optString("packageValue") : json.optString("package");
            req.sign = json.optString("sign");
            BaseApplication.mWxApi.sendReq(req);
        } catch (JSONException e) {
            LogUtil.d(TAG, "not a pay request: " + data);
        }
    }
}
