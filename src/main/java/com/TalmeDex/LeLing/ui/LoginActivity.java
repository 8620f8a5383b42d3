/*
 * Account-and-password login screen. setContentView inflates a full-screen layout, initView dims
 * the login button, and initData fills both fields from the user preferences file. Text watchers
 * on both fields call check, which brightens the button only while both fields have text. Tapping
 * login with the agreement checkbox ticked posts the trimmed account and password; with flag 1 the
 * user info is saved, the activities ActivityManager tracks are finished and MainActivity starts,
 * and otherwise the server's message is shown. Tapping web opens WebViewActivity with a title and
 * an agreement page url.
 */
package com.TalmeDex.LeLing.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.RegisterBean;
import com.TalmeDex.LeLing.entiy.LoginEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.base.ActivityManager;
import com.project.lib.view.LoadDialog;

public class LoginActivity extends AbActivty {

    @Bind(R.id.bg)
    ImageView bg;
    @Bind(R.id.eaccunt)
    EditText eaccunt;
    @Bind(R.id.epassword)
    EditText epassword;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.forget)
    TextView forget;
    /**
     * Holds the trimmed password from the most recent login attempt; login sets it before checking
     * it.
     */
    private String password;
    /**
     * Preferences file named Url.SP_USER, which supplies the saved phone and password that
     * initData puts into the fields.
     */
    private SharedPreferencesUtil sp;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.web)
    TextView web;

    @Override
    protected void setContentView() {
        super.setContentView();
        setFullScreen();
        setContentView(R.layout.activity_login);
        sp = SharedPreferencesUtil.instance(this, Url.SP_USER);
    }

    @Override
    protected void initView() {
        // Half alpha only marks the button as not ready and does not disable it; login still
        // checks both fields itself when tapped.
        login.setAlpha(0.5f);
    }

    @Override
    protected void initData() {
        sp = SharedPreferencesUtil.instance(this, Url.SP_USER);
        eaccunt.setText(sp.getString(Url.SP_USER_PHONE));
        epassword.setText(sp.getString(Url.SP_USER_PASS));
    }

    @OnClick({R.id.login, R.id.register, R.id.forget, R.id.web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Without a ticked checkbox, no request is made and a toast asks the user to tick
                // the agreement.
                if (checkbox.isChecked()){
                    login();
                }else {
                    showToast("请勾选用户协议");
                }
                break;
            case R.id.register:

                break;
            case R.id.forget:

                break;
            case R.id.web:
                // WebViewActivity receives its heading under the "title" extra and the page to
                // load under "url".
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title","注册协议");
                intent.putExtra("url","http://www.agreement.example/mall/user_agreement.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        eaccunt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // check runs on every change to either field, so the button state follows each
                // typed or deleted character.
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        epassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                check();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * check does not trim, but login does: with account "abc" and password "  " the button turns
     * bright and selected, yet login then rejects the blank password with a toast. An empty
     * account or password gives selected false and alpha 0.5.
     */
    public void check() {
        if (TextUtils.isEmpty(eaccunt.getText().toString()) || TextUtils.isEmpty(epassword.getText().toString())) {
            login.setSelected(false);
            login.setAlpha(0.5f);
        } else {
            login.setSelected(true);
            login.setAlpha(1f);
        }
    }

    private void login() {
        String account = eaccunt.getText().toString().trim();
        // Stored in the field rather than a local so it outlives this call.
        password = epassword.getText().toString().trim();
        // The account is checked first, so when both fields are blank only the account prompt
        // appears.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The dialog is shown only after validation, so the early returns above never leave one on
        // screen.
        LoadDialog.show(mContext);
        LoginEntiy loginEntiy = new LoginEntiy();
        loginEntiy.setUsername(account);
        loginEntiy.setPassword(password);
        // No token is set on this request, and the credentials go as one JSON string under the
        // "data" parameter.
        mHttpUtil.setUrl(Url.LOGIN)
                .setParmas("data", JsonUtil.getStringFromObject(loginEntiy))
                .post()
                .execute(new HttpListener<RegisterBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(RegisterBean t) {
                        LoadDialog.dismiss(mContext);
                        // With any flag other than 1, the server's message is shown.
                        if (t.getFlag() == 1) {
                            // The response is saved through HttpUtils before the tracked
                            // activities are finished and MainActivity is started.
                            HttpUtils.saveUserInfo(mContext, t);
                            showToast(t.getMessage());
                            ActivityManager.getInstance().finishAll();
                            startActivity(mContext, MainActivity.class);
                        } else {
                            showToast(t.getMessage());
                        }
                    }
                });
    }

}
