/*
 * Screen where a signed-in user enters an active code. setContentView inflates the layout, and
 * initTitle sets the status bar text colour and the title. initData fetches the user's info with
 * the stored token: level 1 turns the screen into a coloured profile view with nickname and head
 * image, and any other level shows the code entry row ll. Tapping jihuo calls sub, which posts the
 * stored id and the entered code and closes the screen when the server returns flag 1; tapping
 * left closes it directly. Each request shows a loading dialog that both of its callbacks dismiss.
 */
package com.TalmeDex.LeLing.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.bean.JiHuoBean;
import com.TalmeDex.LeLing.entiy.JihuoEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.http.DownloadImage;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;
import com.project.lib.view.RoundImageView;

public class JiHuoActivity extends AbActivty {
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
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.jihuo)
    TextView jihuo;
    /**
     * ll and image are alternatives: on a successful fetch initData makes exactly one of them
     * visible, and until then both keep the visibility set in the layout.
     */
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.image)
    RelativeLayout image;
    @Bind(R.id.head)
    RoundImageView head;
    @Bind(R.id.name)
    TextView name;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_jihuo);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("品牌推荐官");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Both callbacks dismiss the dialog, so it is hidden whether the request fails or
        // succeeds.
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.INFO)
                .get()
                .setToken(HttpUtils.getToken(mContext))
                .execute(new HttpListener<InfoBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(InfoBean t) {
                        LoadDialog.dismiss(mContext);
                        // With a flag other than 1, the layout stays as inflated and no message is
                        // shown.
                        if (t.getFlag() == 1) {
                            // For level 1 the status bar, title bar and left area all take
                            // #088568, the back icon and both texts turn white to stand out on it,
                            // ll is hidden and image shows the nickname and the head picture
                            // loaded from getHeadPath.
                            if (t.getData().getLevel() == 1) {
                                StatusBarUtil.setColor(JiHuoActivity.this, Color.parseColor("#088568"), 0);
                                titleBar.setBackgroundColor(Color.parseColor("#088568"));
                                left.setBackgroundColor(Color.parseColor("#088568"));
                                image.setVisibility(View.VISIBLE);
                                ll.setVisibility(View.GONE);
                                leftIcon.setImageResource(R.mipmap.back_w);
                                leftText.setTextColor(res.getColor(R.color.white));
                                title.setTextColor(res.getColor(R.color.white));
                                name.setText(t.getData().getNickname());
                                DownloadImage.downloadImage(t.getData().getHeadPath(), head, true, mContext);
                            } else {
                                image.setVisibility(View.GONE);
                                ll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.jihuo, R.id.left})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach here through the binder's listeners, and any
        // other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.jihuo:
                sub();
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    private void sub() {
        // The code is not trimmed, so a code made only of spaces passes the empty check and is
        // sent as typed; only an empty field gets the toast and an early return before any dialog
        // or request.
        String activeCode = edit.getText().toString();
        if (TextUtils.isEmpty(activeCode)) {
            showToast("请填写激活码");
            return;
        }
        // The request carries the stored id and the code, serialised to JSON as the single "data"
        // parameter, along with the stored token.
        JihuoEntiy jihuoEntiy = new JihuoEntiy();
        jihuoEntiy.setId(HttpUtils.getID(mContext));
        jihuoEntiy.setActiveCode(activeCode);
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.JIHUO)
                .setParmas("data", JsonUtil.getStringFromObject(jihuoEntiy))
                .setToken(HttpUtils.getToken(mContext))
                .post()
                .execute(new HttpListener<JiHuoBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(JiHuoBean t) {
                        // The server's message is shown whatever the flag, and only flag 1
                        // finishes the activity.
                        LoadDialog.dismiss(mContext);
                        showToast(t.getMessage());
                        if (t.getFlag() == 1) {
                            finish();
                            if (t.getData() == 200){

                            }
                        }
                    }
                });
    }

}
