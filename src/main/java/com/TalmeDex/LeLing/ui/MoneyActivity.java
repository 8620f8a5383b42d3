/*
 * Shows the user's points total, rebate total and bank card row, and routes taps to detail,
 * binding and withdrawal screens. initData sends two independent token-carrying GET requests: the
 * INFO reply is kept in infoBean and fills the points label and, for level 1, the card row, while
 * the FANLINUM reply fills num. onViewClicked, wired by the view binder, switches on the tapped
 * view's id. The withdrawal branch reads infoBean, so it only proceeds once the INFO request has
 * succeeded.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.FanliNum;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.MyTextView;

public class MoneyActivity extends AbActivty {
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
    @Bind(R.id.integral)
    MyTextView integral;
    @Bind(R.id.allintegral)
    LinearLayout allintegral;
    @Bind(R.id.num)
    MyTextView num;
    @Bind(R.id.dap)
    LinearLayout dap;
    @Bind(R.id.notes)
    LinearLayout notes;
    @Bind(R.id.aliname)
    MyTextView aliname;
    @Bind(R.id.apply)
    TextView apply;
    @Bind(R.id.ali)
    LinearLayout ali;
    @Bind(R.id.cardname)
    MyTextView cardname;
    @Bind(R.id.cardl)
    LinearLayout cardl;
    /**
     * Last INFO reply with flag 1; stays null until then, which the apply branch uses to block
     * withdrawal.
     */
    private InfoBean infoBean;

    @Override
    protected void setContentView() {
        super.setContentView();
        // Loads the layout whose ids the view binder looks up.
        setContentView(R.layout.activity_money);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("我的资产");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The two requests go out back to back with no ordering between their callbacks, so each
        // callback fills only its own views.
        mHttpUtil.setUrl(Url.INFO)
                .get()
                .setToken(HttpUtils.getToken(mContext))
                .execute(new HttpListener<InfoBean>() {
                    // With nothing done on error, a failed request leaves the labels and infoBean
                    // as they were.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(InfoBean bean) {
                        // A flag of 1 marks a successful reply; any other value leaves infoBean
                        // and the labels untouched.
                        if (bean.getFlag() == 1) {
                            infoBean = bean;
                            integral.setText(bean.getData().getMoneybags().getTotalScore());
                            // The card row is only made visible for level 1; for other levels its
                            // visibility is whatever the layout sets.
                            if (bean.getData().getLevel() == 1) {
                                cardl.setVisibility(View.VISIBLE);
                                // Only the first bank entry's opening bank is shown; a null or
                                // empty list leaves cardname as laid out.
                                if (bean.getData().getBank() != null && bean.getData().getBank().size() > 0) {
                                    cardname.setText(bean.getData().getBank().get(0).getOpenBank());
                                }
                            }
                        }
                    }
                });
        mHttpUtil.setUrl(Url.FANLINUM)
                .get()
                .setToken(HttpUtils.getToken(mContext))
                .execute(new HttpListener<FanliNum>() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(FanliNum bean) {
                        if (bean.getFlag() == 1) {
                            // Appending an empty string turns the rebate total into text whatever
                            // its type; if it were an int, setText would otherwise take it as a
                            // string resource id.
                            num.setText(bean.getData().getTotalFanMoney() + "");
                        }
                    }
                });
    }

    @OnClick({R.id.left, R.id.allintegral,R.id.notes, R.id.ali, R.id.apply,R.id.cardl,R.id.dap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left://返回
                finish();
                break;
            case R.id.allintegral://积分明细
                startActivity(mContext,MyNumActivity.class);
                break;
            case R.id.notes://提现明细
                startActivity(mContext,TixianActivity.class);
                break;
            case R.id.ali://绑定支付宝
                startActivity(mContext,AliActivity.class);
                break;
            case R.id.apply://申请提现
                // Withdrawal needs a bound account. For example, if the user taps before INFO
                // returns, infoBean is null and the toast asking them to bind Alipay appears
                // instead of ApplyActivity.
                if(infoBean==null||infoBean.getData().getAccount()==null||infoBean.getData().getAccount().size()==0){
                    showToast("请先绑定支付宝");
                }else{
                    startActivity(mContext,ApplyActivity.class);
                }
                break;
            case R.id.cardl://银行卡
                startActivity(mContext,AddCardActivity.class);
                break;
            case R.id.dap://佣金
                startActivity(mContext,CommissionActivity.class);
                break;
        }
    }
}
