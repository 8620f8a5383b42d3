package com.TalmeDex.LeLing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.TalmeDex.LeLing.bean.RegisterBean;
import com.TalmeDex.LeLing.entiy.LoginEntiy;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.lib.Util.JsonUtil;
import com.project.lib.base.ActivityManager;
import com.project.lib.base.BaseApplication;
import com.project.lib.http.HttpUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this back with the sign-in answer (or a share answer). A granted sign-in posts
 * its code to the server, which answers with the user like the other logins.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            // a share answer: nothing to do
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消登录" : "登录失败");
            finish();
        }
    }

    /**
     * Posts the WeChat code to Url.LOGIN2 under the key "wxUnionid" (the code names the WeChat
     * user). Flag 1 saves the user and opens the main screen.
     */
    private void login(String code) {
        LoginEntiy entiy = new LoginEntiy();
        entiy.setWxUnionid(code);
        HttpUtil.getInstance(this).setUrl(Url.LOGIN2).post()
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .execute(new HttpListener<RegisterBean>() {
                    @Override
                    public void onError(Exception e) {
                        finish();
                    }

                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if (bean.getFlag() == 1) {
                            HttpUtils.saveUserInfo(WXEntryActivity.this, bean);
                            showToast(bean.getMessage());
                            // closes the sign-in screens before the main screen opens
                            ActivityManager.getInstance().finishAll();
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                        } else {
                            showToast("登录失败");
                        }
                        finish();
                    }
                });
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
