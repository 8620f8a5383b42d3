/*
 * Builds a QR poster for sharing. It reads the stored account name and appends it to the share
 * URL. It renders that URL as a QR code with the logo in the middle and draws it onto a background
 * image shown in bg. The title bar's right button shares the URL through WeChat. That share works
 * only after initData has built bgImage and only when WeChat is installed. initData and the share
 * listener communicate only through shareText and bgImage.
 */
package com.TalmeDex.LeLing.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.DensityUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.base.BaseApplication;
import com.project.lib.pay.wechatpay.WXShare;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class InviteActivity1 extends AbActivty {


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
    @Bind(R.id.code)
    ImageView code;
    @Bind(R.id.bg)
    ImageView bg;
    /**
     * mBitmap is the bare QR code; bgImage is the finished poster and stays null if QR creation
     * fails.
     */
    private Bitmap mBitmap;
    private Bitmap bgImage;
    /**
     * initData appends the account name, URL-encoded, as this route's name query, so the QR code
     * and the shared link both carry it.
     */
    private String shareText = "http://share.example/dist/#/bookhome";

    @Override
    protected void setContentView() {
        super.setContentView();
        // Uses the activity_qrcode layout after the base setup.
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setColor(this, res.getColor(R.color.status_bar), 0);
        // This call comes after the status_bar color, so green is the color that stays.
        StatusBarUtil.setColor(this, Color.parseColor("#088568"), 0);
        titleBar.setBackgroundColor(Color.parseColor("#088568"));
        leftText.setTextColor(res.getColor(R.color.white));
        leftText.setText("返回");
        left.setBackgroundColor(Color.parseColor("#088568"));
        leftIcon.setImageResource(R.mipmap.back_w);
        title.setText("二维码");
        title.setTextColor(res.getColor(R.color.white));
        right.setText("分享");
        right.setTextColor(res.getColor(R.color.white));
        // app is final so the anonymous listener can use its mWxApi.
        final BaseApplication app = (BaseApplication) getApplication();
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing waits for the poster to exist, yet what is sent is the URL, text and
                // logo, not bgImage. If QR creation returned null, a tap does nothing.
                if (bgImage != null) {
                    if (app.mWxApi.isWXAppInstalled()) {
                        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                        String desc = "示例公司";
                        // The result is only logged; the user sees nothing either way.
                        boolean b1 = WXShare.shareUrl(shareText, desc, desc, b, 1, app.mWxApi);
                        if (b1) {
                            LogUtil.d("TAG", "SHARETRUE");
                        } else {
                            LogUtil.d("TAG", "FALSE");
                        }
                    } else {
                        showToast("手机上没有安装微信");
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.instance(mContext, Url.SP_USER);
        String account = sp.getString(Url.SP_USER_NAME);
        // Uri.encode turns an account such as "a b" into "...bookhome?name=a%20b", so the QR code
        // and the share link carry the same URL.
        shareText = shareText + "?name=" + Uri.encode(account);
        // The QR code is 120dp square, and mergeThumbnailBitmap centers it using the same 120dp
        // value.
        int w = DensityUtil.dp2px(this, 120);
        int h = DensityUtil.dp2px(this, 120);
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The logo is passed to CodeUtils as the icon in the middle of the QR code.
        mBitmap = CodeUtils.createImage(mContext, shareText, w, h, myBitmap);
        if (mBitmap != null) {
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_bg1);
            bgImage = mergeThumbnailBitmap(b, mBitmap, code);
            bg.setImageBitmap(bgImage);
        }
    }


    /**
     * Draws the background onto a new bitmap of its own size and config, then draws the QR code
     * over it. The QR code is centered horizontally, assuming it is f pixels wide, and placed 60
     * raw pixels above the vertical middle. For a 720x1280 background with f=360, x=360-180=180
     * and y=640-60=580.
     */
    private Bitmap mergeThumbnailBitmap(Bitmap firstBitmap, Bitmap secondBitmap, ImageView img) {
        int f = DensityUtil.dp2px(this, 120);
        Bitmap darwBitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(),
                firstBitmap.getConfig());
        Canvas canvas = new Canvas(darwBitmap);
        float width = firstBitmap.getWidth();
        Paint p = new Paint();
        // An alpha of 250 out of 255 makes the QR layer almost fully opaque.
        p.setAlpha(250);
        // 先将第一张图画入底层，第二张图水平居中画在其上，纵向略高于中线。
        canvas.drawBitmap(firstBitmap, 0, 0, null);
        canvas.drawBitmap(secondBitmap, width / 2 - f / 2, firstBitmap.getHeight() / 2 - 60,
                p);
        return darwBitmap;
    }

    /**
     * Of the three bound ids, only left does anything here. right shares through the listener set
     * in initTitle, and code has no action.
     */
    @OnClick({R.id.left, R.id.right, R.id.code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
