package com.TalmeDex.LeLing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.TalmeDex.LeLing.ui.Main1Activity;
import com.project.lib.base.BaseApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this back with the pay answer (it sends nothing else here). It is passed on as the broadcast
 * "com.talmedex.lengling.pay" (boolean extra "pay") and to the web shop's handler (what 1 = paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
        sendBroadcast(new Intent("com.talmedex.lengling.pay").putExtra("pay", paid));
        if (Main1Activity.handler != null) {
            Main1Activity.handler.sendEmptyMessage(paid ? 1 : 0);
        }
        finish();
    }
}
