/*
 * Lets the user bind a phone number by requesting a verification code and then submitting the
 * number together with that code. Tapping getcode checks the typed number's format, remembers it
 * in phone1 and sends it with the login token to the code endpoint. Tapping sub needs a non-empty
 * code and the same number that was remembered, then sends both to the change-phone endpoint. Each
 * request shows a loading dialog that is dismissed on both success and error, and a successful
 * bind closes the screen.
 */
package com.TalmeDex.LeLing.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.NumCheckUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyEditView;
import com.project.lib.view.MyTextView;

public class PhoneActivity extends AbActivty {
    @Bind(R.id.left_icon)
    ImageView leftIcon;
    @Bind(R.id.left_text)
    MyTextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    MyTextView title;
    @Bind(R.id.right)
    MyTextView right;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.phone)
    MyEditView phone;
    @Bind(R.id.code)
    MyEditView code;
    @Bind(R.id.getcode)
    TextView getcode;
    @Bind(R.id.sub)
    TextView sub;
    /**
     * Number accepted at the last code request. If a code is requested for one number and a
     * different number is then typed in, sub shows the mismatch toast instead of submitting.
     */
    private String phone1;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_phone);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("绑定手机号");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The number is appended unencoded to the query string. Flag 1 means the code was sent: the
     * button text changes and its listener is removed, so later taps do nothing. Any other flag
     * shows a toast and leaves the button active for a retry, while a network error only closes
     * the dialog.
     */
    public void getcode() {
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.CODE + "?phone=" + phone1)
                .get()
                .setToken(HttpUtils.getToken(mContext))
                .execute(new HttpListener<ABaseBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(ABaseBean data) {
                        LoadDialog.dismiss(mContext);
                        if (data.getFlag() == 1) {
                            getcode.setText("验证码已发送");
                            getcode.setOnClickListener(null);
                        } else {
                            showToast("验证码发送失败");
                        }
                    }
                });
    }

    @OnClick({R.id.getcode, R.id.left, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                phone1 = phone.getText().toString();
                // An invalid number is ignored silently, with no request and no message.
                if (NumCheckUtil.isPhoneNumber(phone1)) {
                    getcode();
                }
                break;
            case R.id.left:
                finish();
                break;
            case R.id.sub:
                sub();
                break;
        }
    }

    private void sub() {
        // An empty code stops with a toast before the number is compared or any request is made.
        String verifyCode = code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请填写验证码");
            return;
        }
        String phone2 = phone.getText().toString();
        // phone1 stays null until a code has been requested
        if (!phone2.equals(phone1)) {
            showToast("手机号不符");
            return;
        }
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.CHANGE_PHONE)
                .setParmas("phone", phone2)
                .setParmas("verifyCode", verifyCode)
                .get()
                .execute(new HttpListener<ABaseBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);

                    }

                    @Override
                    public void onSuccess(ABaseBean data) {
                        LoadDialog.dismiss(mContext);
                        // Only flag 1 counts as a successful bind and closes the activity;
                        // otherwise the user stays on the screen to try again.
                        if (data.getFlag() == 1) {
                            showToast("绑定成功");
                            finish();
                        } else {
                            showToast("绑定失败");
                        }
                    }
                });
    }
}
