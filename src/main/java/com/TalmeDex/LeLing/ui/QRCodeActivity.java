/*
 * Shows a poster built from a background image, the user's QR code, avatar and name, and lets the
 * user share a link through WeChat or save the poster. initData fetches the avatar, and when its
 * flag is 1 getShare fetches the share text. getShare renders that text as a QR code and composes
 * the poster through mergeThumbnailBitmap, drawBg and draw, storing it in bgImage. The share
 * button and the long-press save both use bgImage, so they do nothing useful until that chain
 * completes. Saving needs write access to external storage and goes through a confirmation dialog.
 */
package com.TalmeDex.LeLing.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.HeadBean;
import com.TalmeDex.LeLing.bean.QRContentBean;
import com.TalmeDex.LeLing.util.DialogUtil;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.DensityUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.PermissionUtils;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.base.BaseApplication;
import com.project.lib.dialog.BaseDialog;
import com.project.lib.pay.wechatpay.WXShare;
import com.project.lib.view.LoadDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRCodeActivity extends AbActivty {
    @Bind(R.id.left_icon)
    ImageView left_icon;
    @Bind(R.id.left_text)
    TextView left_text;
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
    private SharedPreferencesUtil sp;
    /**
     * Replaced by the share response data before bgImage is built, and the share button requires
     * bgImage, so this placeholder is not what gets shared.
     */
    private String shareText = "  ";
    /**
     * The composed poster; it stays null until getShare succeeds, and the share button and the
     * save handler both depend on it.
     */
    private Bitmap bgImage;
    /**
     * The QR code image of shareText, 180dp square.
     */
    private Bitmap mBitmap;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setColor(this, Color.parseColor("#088568"), 0);
        left_text.setTextColor(res.getColor(R.color.white));
        left_text.setText("返回");
        titleBar.setBackgroundColor(Color.parseColor("#088568"));
        left.setBackgroundColor(Color.parseColor("#088568"));
        left_icon.setImageResource(R.mipmap.back_w);
        title.setText("二维码");
        title.setTextColor(res.getColor(R.color.white));
        right.setText("分享");
        right.setTextColor(res.getColor(R.color.white));
        final BaseApplication app = (BaseApplication) getApplication();
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share click acts only once the poster exists. It checks for WeChat through
                // the application's API object, then shares shareText as a link with the app logo
                // as thumbnail and logs whether WXShare reported success.
                if (bgImage != null) {
                    if (app.mWxApi.isWXAppInstalled()) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                        boolean b = WXShare.shareUrl(shareText, "示例公司", "示例公司", bitmap, 1, app.mWxApi);
                        if (b) {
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
    protected void initListener() {
        super.initListener();
        bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //要求权限

                if (bg != null) {
                    // With write permission already held, a long press saves the poster as
                    // share.jpg. Otherwise it requests the permission with code 100, and the save
                    // continues in onRequestPermissionsResult.
                    if (PermissionUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveBitmapAsFile("share.jpg", bgImage);
                    } else {
                        PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 100);
                    }
                }

                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; every result rechecks the permission and opens the save
        // dialog when it is held. Only a request that was interrupted (no results) is asked again;
        // a refusal waits for the next long press.
        if (PermissionUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveBitmapAsFile("share.jpg", bgImage);
        } else if (grantResults.length == 0) {
            PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 100);
        }
    }

    /**
     * Shows the save dialog and writes the bitmap only when the dialog's save button is pressed.
     * The bitmap is captured at call time, so a poster built after the dialog opened is not picked
     * up.
     */
    public void saveBitmapAsFile(final String name, final Bitmap bitmap) {
        final BaseDialog dialog = DialogUtil.saveImage(this);
        dialog.setOnclickListener(R.id.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // nothing to save while the image has not been built yet
                if (bitmap == null) {
                    return;
                }

                // Files go to an ExampleApp folder inside the public Pictures directory. mkdir
                // creates only that last folder, so Pictures itself must already exist.
                String path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile()+"/ExampleApp";
                File saveFile = new File(path, name);
                try {
                    Log.d("FileCache", "Saving File To Cache " + saveFile.getPath());
                    if (!saveFile.exists()) {
                        saveFile.getParentFile().mkdir();
                        saveFile.createNewFile();
                    }
                    // FileOutputStream truncates an existing file, so a later save replaces the
                    // earlier image of the same name. The quality value 100 is ignored for PNG,
                    // which is lossless.
                    FileOutputStream out = new FileOutputStream(saveFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    showToast("图片保存至" + saveFile.getPath());
                    LogUtil.d("TAG", "保存成功");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("保存失败");
                }

            }
        });

    }

    @Override
    protected void initData() {
        sp = SharedPreferencesUtil.instance(mContext, Url.SP_USER);
        // The loading dialog is dismissed by either request's error handler, by an avatar response
        // with a flag other than 1 or by a successful share response.
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.HEAD).setToken(HttpUtils.getToken(mContext)).get().execute(new HttpListener<HeadBean>() {
            @Override
            public void onError(Exception error) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(HeadBean head) {
                // Only a flag of 1 continues to the share request, passing the avatar bean along
                // so its image can be drawn later.
                if (head.getFlag() == 1) {
                    getShare(head);
                } else {
                    LoadDialog.dismiss(mContext);
                }
            }
        });

    }

    public void getShare(final HeadBean headBean) {
        // The user id stored in preferences identifies whose share content is fetched.
        mHttpUtil.setUrl(Url.SHARE).setParmas("id", sp.getString(Url.SP_USER_ID)).get().execute(new HttpListener<QRContentBean>() {
            @Override
            public void onError(Exception error) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(QRContentBean content) {
                LoadDialog.dismiss(mContext);
                if (content.getFlag() == 1) {
                    shareText = content.getData();
                    // The QR code is 180dp square, and mergeThumbnailBitmap centres it using the
                    // same 180dp width.
                    int w = DensityUtil.dp2px(QRCodeActivity.this, 180f);
                    int h = DensityUtil.dp2px(QRCodeActivity.this, 180f);
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // The head data is a Base64-encoded image, and decodeByteArray returns null
                    // for bytes it cannot decode; the poster is then drawn without the avatar.
                    byte[] decode = Base64.decode(headBean.getData(), Base64.DEFAULT);
                    final Bitmap head = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    mBitmap = CodeUtils.createImage(mContext, shareText, w, h, logo);
                    // When the QR code cannot be created, no poster is built and bgImage stays
                    // null, so share and save stay inert.
                    if (mBitmap != null) {
                        Bitmap b;
                        // An intent extra s equal to 1 selects the alternative background. A
                        // missing extra reads as -1 and gives the default.
                        if (getIntent().getIntExtra("s", -1) == 1) {
                         b = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_bg1);
                        } else {
                                b = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_bg);

                        }
                        bgImage = mergeThumbnailBitmap(b, mBitmap, head,code);
                        bg.setImageBitmap(bgImage);
                    }
                }
            }
        });

    }

    /* 合成Bitmap */
    private Bitmap mergeThumbnailBitmap(Bitmap firstBitmap, Bitmap secondBitmap, Bitmap head, ImageView code) {
        int l=DensityUtil.dp2px(this,180f);
        // The result takes the background's unscaled size and pixel config, so every offset below
        // is in the background's pixels.
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap
                .getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas= drawBg(canvas,firstBitmap);
        // The QR code is centred horizontally, and its top sits 110px above the middle. For a
        // 1080x1920 background and an l of 540px, its top-left lands at (270, 850).
        canvas.drawBitmap(secondBitmap, (float) (firstBitmap.getWidth()/2-l/2), firstBitmap.getHeight()/2-110, null);
        if (head != null) {
            // The circular avatar is 200px wide, so x = centre - 200 puts its right edge on the
            // centre line; its top is fixed at 500px.
            canvas.drawBitmap(draw(head), (float) (firstBitmap.getWidth() / 2) - 200f, 500f, null);
        }
        Paint paint=new Paint();
        paint.setAlpha(250);
        paint.setColor(Color.BLACK);
        paint.setTextSize(DensityUtil.dp2px(mContext,32f));
        // The user name from preferences starts 50px right of the centre with its baseline at
        // 650px, level with the avatar's lower part.
        canvas.drawText(sp.getString(Url.SP_USER_NAME),(float) (firstBitmap.getWidth() / 2) + 50,650f,paint);
        return bitmap;
    }

    public Canvas drawBg(Canvas canvas, Bitmap firstBitmap) {

        int w = firstBitmap.getWidth();
        int h = firstBitmap.getHeight();
        int w1 = DensityUtil.getWidth(mContext);
        int h1 = DensityUtil.getHeight(mContext)-300;
        /** 生成图片大小,按原比例缩放 */
        Matrix matrix = new Matrix();
        float bili = 0; // 比例系数
        int b = 0;

        /** 判断是否需要缩放 */
        if (w / w1 > h / h1) {
            b = w / w1;
        } else {
            b = h / h1;
        }
        // b is at least 1, so the background can only be shrunk, never enlarged.
        if (b <= 1) {
            b = 1;
        }
        bili = 1 / (float) b;
        matrix.postScale(bili, bili);
        Bitmap bitMap = Bitmap.createBitmap(firstBitmap, 0, 0, w, h, matrix,
                true);
        /** 将图片绘制到背景上去 */
        canvas.drawBitmap(bitMap, 0, 0, null);
        return canvas;
    }

    /**
     * 将图片剪切为圆形
     *
     * @return bitmap
     */
    private static Bitmap circleCrop(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The largest centred square is cut out first. A 300x200 source gives a size of 200 with
        // offsets x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The square is painted through a shader, so only pixels inside the circle of radius
        // size/2 reach the ARGB_8888 result, and the corners stay transparent.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * Masks the avatar to a circle and then scales it to 200x200px. The circle is drawn first as
     * the destination, and SRC_IN then keeps the avatar's pixels only where that circle is opaque.
     */
    public Bitmap draw(Bitmap head) {
        int b= DensityUtil.dp2px(mContext,80f);
        Bitmap bt = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bt);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 去掉毛边
        canvas.drawARGB(0, 0, 0, 0);
        int width = head.getWidth();
        int height = head.getHeight();
        // The radius is half the shorter side, so a non-square avatar gets a centred circle, and
        // the ends of its longer side are cut off.
        float r = Math.min((head.getWidth() / 2), (head.getHeight() / 2));
        canvas.drawCircle(head.getWidth() / 2, head.getHeight() / 2, r, paint);
        paint.reset();
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(porterDuffXfermode);
        canvas.drawBitmap(head, 0, 0, paint);
        int width1 = head.getWidth();
        int height1 = head.getHeight();

        // 设置想要的大小

        int newWidth = 200;

        int newHeight =200;

// 计算缩放比例

        float scaleWidth = ((float) newWidth) / width1;

        // Each axis is scaled to 200px on its own. A 400x300 avatar scales by 0.5 and about 0.667,
        // so its circle ends up as a 150x200 ellipse.
        float scaleHeight = ((float) newHeight) / height1;

// 取得想要缩放的matrix参数

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitMap = Bitmap.createBitmap(bt, 0, 0, width1, height1, matrix,
                true);
        return bitMap;
    }


    @OnClick({R.id.left, R.id.right,R.id.code})
    public void onViewClicked(View view) {
        // Only the back area reacts here, by closing the screen. Clicks on right and code reach
        // this method but match no case.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

        }
    }
    public Bitmap zoomImage(Bitmap bitmap) {
        // 获得图片的宽高

        int bwidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
// 计算缩放比例

        int width=getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // The height keeps the bitmap's aspect ratio at full screen width. A 720x1280 bitmap on a
        // 1080px wide screen gives 1080*1280/720 = 1920.
        int height=width*bHeight/bwidth;

        ViewGroup.LayoutParams para1;
        // Only the bg view's layout height changes; the bitmap is returned as it came.
        para1 = bg.getLayoutParams();
        para1.height = height;
        bg.setLayoutParams(para1);
        return bitmap;

    }

}
