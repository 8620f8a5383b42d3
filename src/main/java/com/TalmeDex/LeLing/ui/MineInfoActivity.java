/*
 * Shows the user's profile: name, gender, phone, creation date and referrer. initData requests
 * Url.INFO with the stored token behind a loading dialog and fills the views only when the reply's
 * flag is 1. onRestart repeats the request so changes made on another screen, such as
 * PhoneActivity, show on return. The phone row becomes a link to PhoneActivity only while no
 * number is bound.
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
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.DateUtils;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

public class MineInfoActivity extends AbActivty {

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
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.phone)
    MyTextView phone;
    @Bind(R.id.phonel)
    LinearLayout phonel;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.id)
    TextView id;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_mine_info);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("个人信息");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initData() {
        LoadDialog.show(mContext);
        // Both callbacks dismiss the dialog; on error the views keep whatever they showed before.
        mHttpUtil.setUrl(Url.INFO).get().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<InfoBean>() {

            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(InfoBean bean) {
                LoadDialog.dismiss(mContext);
                // Any other flag leaves the screen unchanged apart from closing the dialog.
                if (bean.getFlag() == 1) {
                    name.setText(bean.getData().getNickname());
                    // Gender 1 shows male (男); any other value, 0 included, shows female (女).
                    if (bean.getData().getGender() == 1) {
                        sex.setText("男");
                    } else {
                        sex.setText("女");
                    }
                    // "0" means no phone number is bound yet
                    if (bean.getData().getPhone().equals("0")) {
                        phone.setText("绑定手机号");
                        // This listener replaces the debounced one set during binding; it opens
                        // PhoneActivity, and on return onRestart reloads the profile.
                        phonel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(mContext, PhoneActivity.class);
                            }
                        });
                    } else {
                        phone.setText(bean.getData().getPhone());
                        // Clearing the listener also removes the binding's debounced one, so once
                        // a number is bound, tapping the row does nothing.
                        phonel.setOnClickListener(null);
                    }
                    time.setText(DateUtils.getStringToday(bean.getData().getCreateDate(), "yyyy-MM-dd"));
                    // "0" means there is no referrer
                    if (bean.getData().getParentId().equals("0")) {
                        id.setText("无推荐人");
                        nickname.setText("无推荐人");
                    } else {
                        id.setText(bean.getData().getParentId());
                        nickname.setText(bean.getData().getWeChatName());
                    }
                }
            }
        });
    }

    @OnClick({R.id.left, R.id.right, R.id.phonel})
    public void onViewClicked(View view) {
        // Only left acts, closing the screen; right, and phonel before the profile has loaded,
        // fall to default and do nothing.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }
}
