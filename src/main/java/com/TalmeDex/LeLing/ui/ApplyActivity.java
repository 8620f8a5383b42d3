/*
 * Runs a withdrawal form: it shows the user's payout account and withdrawable balance, previews a
 * fee equal to the typed amount times a rate from the server, and submits the amount. initData
 * fires two independent requests, one for the user's info and one for the rate. Their results meet
 * only through view text, since the amount watcher reads the rate back from the feilv view.
 * Tapping sub validates the amount and posts it with the user id, and a flag of 1 closes the
 * screen.
 */
package com.TalmeDex.LeLing.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.FeilvBean;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.entiy.TixianEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.Arith;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyEditView;
import com.project.lib.view.MyTextView;

import java.math.BigDecimal;

public class ApplyActivity extends AbActivty {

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
    @Bind(R.id.account)
    MyTextView account;
    @Bind(R.id.name)
    MyTextView name;
    @Bind(R.id.feilv)
    MyTextView feilv;
    @Bind(R.id.shouxufei)
    MyTextView shouxufei;
    /**
     * The only editable field. Its text is both the input to the fee preview and the amount posted
     * in sub.
     */
    @Bind(R.id.money)
    MyEditView money;
    @Bind(R.id.sub)
    TextView sub;
    @Bind(R.id.num)
    TextView num;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_apply);
    }

    /**
     * Uses the same red title bar as the payee screen, but right is given no text here and has no
     * click binding.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setColor(this, res.getColor(R.color.red));
        titleBar.setBackgroundColor(res.getColor(R.color.red));
        left.setBackground(null);
        title.setText("提现");
        leftIcon.setImageResource(R.mipmap.back_w);
        leftText.setTextColor(res.getColor(R.color.white));
        title.setTextColor(res.getColor(R.color.white));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. The fee preview is left as it was until both the rate and the
            // amount are non-empty, and while the amount is a lone decimal point. The rate arrives
            // asynchronously, so typing before it loads updates nothing.
            @Override
            public void afterTextChanged(Editable s) {
                String rate = feilv.getText().toString();
                String s1 = s.toString();
                if (TextUtils.isEmpty(rate) || TextUtils.isEmpty(s1) || s1.equals(".")) {

                } else {
                    // Worked example: amount "100" and rate "0.006" give c = 0.600, because a
                    // BigDecimal product's scale is the sum of the operands' scales (0 + 3). That
                    // string is then handed to Arith.getInt for display.
                    BigDecimal b1 = new BigDecimal(s1);
                    BigDecimal b2 = new BigDecimal(rate);
                    BigDecimal c = b1.multiply(b2);
                    shouxufei.setText(Arith.getInt(c.toString()));
                }
            }
        });
    }

    private String totalMoney;

    @Override
    protected void initData() {
        // The dialog is shown once, and both requests below call dismiss in each of their
        // callbacks.
        LoadDialog.show(mContext, false);
        mHttpUtil.setUrl(Url.INFO).get()
                .setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<InfoBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(InfoBean bean) {
                LoadDialog.dismiss(mContext);
                if (bean.getFlag() == 1) {
                    // Fields are filled only on flag 1 with at least one account. The first
                    // account entry is used, and the balance comes from the moneybags object of
                    // the same response.
                    if (bean.getData().getAccount() != null && bean.getData().getAccount().size() > 0) {
                        account.setText(bean.getData().getAccount().get(0).getCustomerAccount());
                        name.setText(bean.getData().getAccount().get(0).getCustomerRealname());
                        totalMoney = bean.getData().getMoneybags().getTotalMoney();
                        num.setText("可提现金额(元) ： " + bean.getData().getMoneybags().getTotalMoney());
                    }
                }
            }
        });
        // Asks for the rate of type 1. On flag 1 the rate is written into feilv, which is the only
        // place it is kept.
        mHttpUtil.setUrl(Url.FEILV).get()
                .setParmas("type", 1)
                .setToken(HttpUtils.getToken(mContext)).
                execute(new HttpListener<FeilvBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(FeilvBean bean) {
                        LoadDialog.dismiss(mContext);
                        if (bean.getFlag() == 1) {
                            // afterTextChanged parses this text with new BigDecimal, so the server
                            // must send the rate as a plain decimal string.
                            feilv.setText(bean.getData().getRate());
                        }
                    }
                });
    }

    @OnClick({R.id.left, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.sub:
                sub();
                break;
        }
    }

    /**
     * Rejects an empty amount or a lone decimal point, and any amount equal to zero, such as "0" or
     * "0.00", before anything is posted.
     */
    private void sub() {
        String money1 = money.getText().toString();
        if (TextUtils.isEmpty(money1) || money1.equals(".")) {
            showToast("请输入提现金额");
        } else if (Double.parseDouble(money1) == 0) {
            showToast("请输入提现金额1");
        } else {
            LoadDialog.show(mContext);
            TixianEntiy entiy = new TixianEntiy();
            // applyId is the stored user id, the same value AliActivity sends as customerId when
            // it creates an account.
            entiy.setApplyId(HttpUtils.getID(mContext));
            // The amount is posted exactly as typed, not as the parsed double, so "10.50" is sent
            // as "10.50".
            entiy.setMoney(money1);
            mHttpUtil.setUrl(Url.TIXIAN1).setToken(HttpUtils.getToken(mContext))
                    .setParmas("data", JsonUtil.getStringFromObject(entiy)).post().execute(new HttpListener<ABaseBean>() {
                @Override
                public void onError(Exception e) {
                    LoadDialog.dismiss(mContext);
                }

                @Override
                public void onSuccess(ABaseBean bean) {
                    LoadDialog.dismiss(mContext);
                    showToast(bean.getMessage());
                    // The server message is shown whatever the flag; only flag 1 finishes the
                    // activity, so after a rejection the amount stays in place.
                    if (bean.getFlag() == 1) {
                        finish();
                    }
                }
            });
        }
    }
}
