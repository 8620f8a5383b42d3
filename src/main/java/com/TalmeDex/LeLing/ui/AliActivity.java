/*
 * Shows and saves the user's payee account, a real name and an account number typed into two edit
 * fields. On load it requests the user's info and, when the response holds at least one account,
 * fills the form from the first one and remembers it. The title bar's right-hand save text
 * validates both fields and posts them as JSON. It posts to the change endpoint with the
 * remembered id, or else to the create endpoint with the customer id. A response flag of 1 closes
 * the screen.
 */
package com.TalmeDex.LeLing.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.entiy.CreateAliEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.DateUtils;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyEditView;
import com.project.lib.view.MyTextView;

public class AliActivity extends AbActivty {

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
    @Bind(R.id.name)
    MyEditView name;
    @Bind(R.id.account)
    MyEditView account;
    @Bind(R.id.time)
    MyTextView time;

    @Override
    protected void setContentView() {
        super.setContentView();
        // Every @Bind above is required, so each of those ids must exist in activity_ali.
        setContentView(R.layout.activity_ali);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Paints the bars red and the icon and texts white; the right text is set to the save
        // label, which makes it the visible save button.
        StatusBarUtil.setColor(this, res.getColor(R.color.red));
        titleBar.setBackgroundColor(res.getColor(R.color.red));
        left.setBackground(null);
        title.setText("收款账号");
        leftIcon.setImageResource(R.mipmap.back_w);
        leftText.setTextColor(res.getColor(R.color.white));
        title.setTextColor(res.getColor(R.color.white));
        right.setTextColor(res.getColor(R.color.white));
        right.setText("保存");
    }

    @Override
    protected void initView() {

    }

    /**
     * Both are set together only after a load finds an account. isHasAli picks the change path in
     * sub, which then reads the id from infoBean, so infoBean is non-null whenever isHasAli is
     * true.
     */
    private boolean isHasAli;
    private InfoBean infoBean;

    @Override
    protected void initData() {
        // Both callbacks close this dialog. A flag other than 1, or a null or empty account list,
        // leaves the form blank and isHasAli false, so a later save creates a new account.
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
                    if (bean.getData().getAccount() != null && bean.getData().getAccount().size() > 0) {
                        isHasAli = true;
                        infoBean = bean;
                        name.setText(bean.getData().getAccount().get(0).getCustomerRealname());
                        account.setText(bean.getData().getAccount().get(0).getCustomerAccount());
                        time.setText(DateUtils.getStringToday(bean.getData().getAccount().get(0).getCreateDate(), "yyyy-MM-dd"));
                    }
                }
            }
        });
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                sub();
                break;
        }
    }

    public void sub() {
        String name1 = name.getText().toString();
        String account1 = account.getText().toString();
        // Name is checked before account, so when both are empty only the name prompt is shown.
        if (TextUtils.isEmpty(name1)) {
            showToast("请输入收款人姓名");
        } else if (TextUtils.isEmpty(account1)) {
            showToast("请输入收款人账号");
        } else {
            CreateAliEntiy entiy = new CreateAliEntiy();
            String url;
            // A save tapped before the info request returns still finds isHasAli false and takes
            // the create branch.
            if (isHasAli) {
                url = Url.CHANG_ALI;
                entiy.setId(infoBean.getData().getAccount().get(0).getId());
            } else {
                url = Url.CREATE_ALI;
                // A new record carries account type "1" and the stored customer id, while an
                // update carries only the existing id. Both then get the typed account and name
                // below.
                entiy.setAccountType("1");
                entiy.setCustomerId(HttpUtils.getID(mContext));
            }
            LoadDialog.show(mContext);
            entiy.setCustomerAccount(account1);
            entiy.setCustomerRealname(name1);
            // JsonUtil serializes the entity, and it is sent as the single POST parameter data
            // with the user's token; the dialog closes in both callbacks.
            mHttpUtil.setUrl(url).setToken(HttpUtils.getToken(mContext))
                    .setParmas("data", JsonUtil.getStringFromObject(entiy)).post().execute(new HttpListener<ABaseBean>() {
                @Override
                public void onError(Exception e) {
                    LoadDialog.dismiss(mContext);
                }

                @Override
                public void onSuccess(ABaseBean bean) {
                    LoadDialog.dismiss(mContext);
                    showToast(bean.getMessage());
                    // The server message is shown whatever the flag. Only flag 1 closes the
                    // screen, so a rejected save leaves the input in place for another try.
                    if (bean.getFlag() == 1) {
                        finish();
                    }
                }
            });
        }
    }
}
