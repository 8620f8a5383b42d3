/*
 * Invite screen: it shows how many friends the user has invited and lets the user open the QR code
 * page if the account qualifies. initData posts the stored user id to Url.INVITE and writes the
 * returned total into num. A tap on invite fetches account info from Url.INFO and either starts
 * QRCodeActivity, passing the level, or shows a toast. Both requests carry the token from
 * HttpUtils.
 */
package com.TalmeDex.LeLing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.bean.InviteBean;
import com.TalmeDex.LeLing.entiy.InviteNumEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

public class InviteActivity extends AbActivty {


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
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.invite)
    ImageView invite;
    @Bind(R.id.num)
    TextView num;

    /**
     * The base setup runs first, then the activity_invite layout is set.
     */
    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_invite);
    }

    /**
     * The status bar, title bar and back button all get the same green, so the header reads as one
     * strip; res comes from the base activity.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setColor(this,Color.parseColor("#088568"),0);
        titleBar.setBackgroundColor(Color.parseColor("#088568"));
        leftText.setTextColor(res.getColor(R.color.white));
        leftText.setText("返回");
        left.setBackgroundColor(Color.parseColor("#088568"));
        leftIcon.setImageResource(R.mipmap.back_w);
        title.setText("领现多多");
        title.setTextColor(res.getColor(R.color.white));
    }

    @Override
    protected void initView() {

    }

    /**
     * The request body is an InviteNumEntiy whose Data holds the saved user id. It is turned into
     * JSON and sent as the form field "data". The loading dialog opens before the call, and both
     * callbacks close it, so it never stays open after a reply or an error.
     */
    @Override
    protected void initData() {
        InviteNumEntiy entiy = new InviteNumEntiy();
        InviteNumEntiy.Data data = new InviteNumEntiy.Data();
        data.setId(SharedPreferencesUtil.instance(mContext, Url.SP_USER).getString(Url.SP_USER_ID));
        entiy.setParams(data);
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.INVITE).setParmas("data", JsonUtil.getStringFromObject(entiy)).post().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<InviteBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(InviteBean bean) {
                LoadDialog.dismiss(mContext);
                // Only flag 1 changes the text; any other flag leaves num as it was. For example,
                // a total of 3 shows "您已成功邀请3位好友".
                if (bean.getFlag() == 1){
                    num.setText("您已成功邀请"+bean.getData().getTotal()+"位好友");
                }
            }
        });
    }


    /**
     * Both bound views call this one method, and the switch picks the action by view id.
     */
    @OnClick({R.id.left, R.id.invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                this.finish();
                break;
            case R.id.invite:
                // Every tap sends a new INFO request. No loading dialog is shown, and an error
                // leaves the screen unchanged.
                mHttpUtil.setUrl(Url.INFO).get().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<InfoBean>() {
                    @Override
                    public void onError(Exception e) {
                    }
                    @Override
                    public void onSuccess(InfoBean bean) {
                        if (bean.getFlag() == 1){
                            // Access needs either a paid order or level 1. A level-1 account with
                            // no paid order still gets in, while a level-2 account with no paid
                            // order gets the toast.
                            if ((bean != null && bean.getData().isPayOrder())||(bean.getData().getLevel()==1)) {
                                Intent intent = new Intent(mContext, QRCodeActivity.class);
                                // The level goes in extra "s" so QRCodeActivity can read it.
                                intent.putExtra("s", bean.getData().getLevel());
                                startActivity(intent);
                            } else {
                                showToast("您没有推广权限");
                            }

                        }
                    }
                });
                break;


        }


    }
}
