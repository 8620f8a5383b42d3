/*
 * Shows a team summary screen by fetching aggregate figures from Url.GROUP and writing them into
 * the bound text views. The AbActivty base drives the overridden hooks. initTitle styles the title
 * bar, and initData shows a LoadDialog, then posts the stored token with an empty JSON object.
 * Both callbacks dismiss the dialog; only a flag of 1 fills the fields, and the non-direct count
 * is computed locally as total minus direct. Clicks either finish the screen or open
 * GroupInfoLevelDetailsActivity. hasNotchInScreen is a standalone reflective probe that nothing in
 * this class calls.
 */
package com.TalmeDex.LeLing.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.GroupBean;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.NotchScreenUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;

import java.lang.reflect.Method;

public class GroupInfoActivity extends AbActivty {
    @Bind(R.id.left_icon)
    ImageView leftIcon;
    @Bind(R.id.left_text)
    TextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.sj_name)
    TextView sjName;
    @Bind(R.id.sj_phone)
    TextView sjPhone;
    @Bind(R.id.zongfanli)
    TextView zongfanli;
    @Bind(R.id.zhixiaofanli)
    TextView zhixiaofanli;
    @Bind(R.id.jingxiaofanli)
    TextView jingxiaofanli;
    @Bind(R.id.vipnum)
    TextView vipnum;
    @Bind(R.id.zhishu_num)
    TextView zhishuNum;
    @Bind(R.id.feizhishu_num)
    TextView feizhishuNum;
    @Bind(R.id.look)
    TextView look;
    @Override
    protected void setContentView() {
        super.setContentView();
        // Calls super first, then inflates activity_groupinfo, which holds every id the binder
        // looks up.
        setContentView(R.layout.activity_groupinfo);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The dialog is shown before the request, and each callback dismisses it, so it cannot
        // outlive either outcome.
        LoadDialog.show(mContext);
        mHttpUtil
                .setUrl(Url.GROUP)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data", "{}")
                .post()
                .execute(new HttpListener<GroupBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(GroupBean bean) {
                        LoadDialog.dismiss(mContext);
                        // Any flag other than 1 leaves every field with its layout text and shows
                        // no message.
                        if (bean.getFlag() == 1){
                            // Each null string falls back to "0", so the views never show "null".
                            zongfanli.setText(bean.getData().getTotalMoney() == null ? "0" : bean.getData().getTotalMoney());
                            zhixiaofanli.setText(bean.getData().getZhiMoney() == null ? "0" : bean.getData().getZhiMoney());
                            jingxiaofanli.setText(bean.getData().getShenMoney() == null ? "0" : bean.getData().getShenMoney());
                            vipnum.setText(bean.getData().getTotalSonNum() == null ? "0" : bean.getData().getTotalSonNum());
                            zhishuNum.setText(bean.getData().getZhiSonNum() == null ? "0" : bean.getData().getZhiSonNum());
                            // Non-direct members are derived as total minus direct, e.g. total
                            // "12" and direct "5" give "7". When total is null this branch is
                            // skipped and feizhishuNum keeps its previous text.
                            if (bean.getData().getTotalSonNum() != null){
                                int t = Integer.parseInt(bean.getData().getTotalSonNum());
                                if (bean.getData().getZhiSonNum() != null){
                                    int n = Integer.parseInt(bean.getData().getZhiSonNum());
                                    feizhishuNum.setText("" + (t-n));
                                }else {
                                    // With total known but direct missing, the non-direct count
                                    // shows "0", not the total.
                                    feizhishuNum.setText("0");
                                }

                            }



                        }
                    }
                });
    }

    // Huawei notch detection through reflection on HwNotchSizeUtil
    public boolean hasNotchInScreen(Context context) {
        // Starts false so every failure path reports no notch.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loads the class by name through the app's class loader; where it is absent,
            // ClassNotFoundException is caught and logged.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally yields ret on every path, so callers get false instead of an
            // exception whenever the reflective call fails.
            return ret;
        }
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        // Both the status bar and notch adjustments act on titleBar, so it must already be bound
        // when initTitle runs.
        StatusBarUtil.setTranslucentForImageView(this, 0, titleBar);
        NotchScreenUtil.getDeviceBrand(mContext,titleBar);

        // White back icon with a text label, fixed screen title, and the right action hidden.
        leftIcon.setBackgroundResource(R.mipmap.back_w);
        leftText.setText("  返回");
        right.setVisibility(View.GONE);
        title.setText("团队信息");
    }

    @OnClick({R.id.left, R.id.look})
    public void onViewClicked(View view) {
        // Only left and look reach here through the binder; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.look:
                // Opens the member list screen through the base class helper, without passing any
                // extras.
                startActivity(mContext,GroupInfoLevelDetailsActivity.class);
                break;
        }
    }
}
