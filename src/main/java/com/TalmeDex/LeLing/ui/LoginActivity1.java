/*
 * Login screen that offers only a login image button and an agreement link. With the agreement
 * checkbox ticked, tapping login calls WeChatUtils.startWx; otherwise a toast asks the user to
 * tick it. Tapping web opens WebViewActivity with a title and the same agreement url as
 * LoginActivity. The layout is shown full screen, and sp opens the user preferences file.
 */
package com.TalmeDex.LeLing.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.pay.wechatpay.WeChatUtils;

public class LoginActivity1 extends AbActivty {

    @Bind(R.id.bg)
    ImageView bg;
    @Bind(R.id.login)
    ImageView login;
    private String password;
    private SharedPreferencesUtil sp;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.web)
    TextView web;

    @Override
    protected void setContentView() {
        super.setContentView();
        setFullScreen();
        setContentView(R.layout.activity_login1);
        sp = SharedPreferencesUtil.instance(this, Url.SP_USER);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        sp = SharedPreferencesUtil.instance(this, Url.SP_USER);
    }

    @OnClick({R.id.login,  R.id.web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // The checkbox is read only at tap time, so ticking it has no effect until login
                // is tapped again.
                if (checkbox.isChecked()) {
                    WeChatUtils.startWx(mContext);
                } else {
                    showToast("请勾选用户协议");
                }
                break;
            case R.id.web:
                // Uses the same "title" and "url" extras as LoginActivity, so both screens open
                // the same agreement page.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", "http://www.agreement.example/mall/user_agreement.html");
                startActivity(intent);
                break;
        }
    }

}
