/*
 * Shows one order line for a return request and submits that request to the server. initData reads
 * the serialized order from the intent, keeps it in bean and fills the product fields from the
 * first detail entry. Taps on left, resonl and right reach onViewClicked, which closes the screen,
 * opens the reason picker or calls sub. sub builds a ReturnEntiy from bean plus the reason and
 * remark text, posts it as JSON and closes the screen when the server reports flag 1. Because bean
 * is set in initData and read in sub, a submit only works after initData has run.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.entiy.ReturnEntiy;
import com.TalmeDex.LeLing.util.DialogUtil;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.dialog.BaseDialog;
import com.project.lib.http.DownloadImage;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsActivity extends AbActivty {

    /**
     * These fields are filled by ReturnGoodsActivity$$ViewBinder, which writes them directly, so
     * they cannot be private.
     */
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
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.format)
    TextView format;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.usermoney)
    EditText usermoney;
    @Bind(R.id.all_money)
    TextView allMoney;
    @Bind(R.id.reson)
    TextView reson;
    @Bind(R.id.resonl)
    LinearLayout resonl;
    @Bind(R.id.remak)
    EditText remak;
    @Bind(R.id.return_num)
    TextView returnNum;

    /**
     * Holds the order taken from the intent. sub reads its id, actual price and first detail again
     * when building the request.
     */
    private OrderBean.DataBean.RecordsBean bean;

    @Override
    protected void setContentView() {
        super.setContentView();
        // The layout must contain every id the binder looks up, because each lookup is required.
        setContentView(R.layout.activity_return);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("申请退货");
        // Turns the right-hand title bar text into a blue submit action; its taps go through
        // onViewClicked to sub.
        right.setTextColor(res.getColor(R.color.blue));
        right.setText("提交");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The caller must put an OrderBean.DataBean.RecordsBean under the key "data", since every
        // following line dereferences bean.
        bean = (OrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        // Every field reads details index 0, so an order with several lines shows only its first
        // one.
        DownloadImage.downloadImage(bean.getDetails().get(0).getGoods().getPrimaryPicUrl(), image, false, mContext);
        content.setText(bean.getDetails().get(0).getGoodsName());
        price.setText("购买单价:" + bean.getDetails().get(0).getRetailPrice()  );
        num.setText("购买数量:" + bean.getDetails().get(0).getNumber());
        format.setText("商品规格:" + bean.getDetails().get(0).getGoods().getFormat());
        // Shows the full purchased count, for example number 3 gives "X  3", matching the count
        // that sub sends.
        returnNum.setText("X  " + bean.getDetails().get(0).getNumber());
        // Both views start at the order's actual price. sub takes the amount from bean, so edits
        // made in usermoney are not sent.
        usermoney.setText(bean.getActualPrice());
        allMoney.setText(bean.getActualPrice());
    }


    @OnClick({R.id.left, R.id.resonl,R.id.right})
    public void onViewClicked(View view) {
        // Any id other than these three falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.resonl:
                showDialog();
                break;
            case R.id.right:
                sub();
                break;
        }
    }

    /**
     * The confirm handler copies the label of the first checked button, checked in the order r1 to
     * r5, into reson. If none is checked, reson keeps its old text and the dialog still closes.
     */
    private void showDialog() {
        final BaseDialog dialog = DialogUtil.showReturnGoods(this);
        final RadioButton r1 = dialog.getView(R.id.r1);
        final RadioButton r2 = dialog.getView(R.id.r2);
        final RadioButton r3 = dialog.getView(R.id.r3);
        final RadioButton r4 = dialog.getView(R.id.r4);
        final RadioButton r5 = dialog.getView(R.id.r5);
        TextView cancle = dialog.getView(R.id.cancle);
        TextView confirm = dialog.getView(R.id.confirm);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (r1.isChecked()) {
                    reson.setText(r1.getText().toString());
                } else if (r2.isChecked()) {
                    reson.setText(r2.getText().toString());
                } else if (r3.isChecked()) {
                    reson.setText(r3.getText().toString());
                } else if (r4.isChecked()) {
                    reson.setText(r4.getText().toString());
                } else if (r5.isChecked()) {
                    reson.setText(r5.getText().toString());
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds a request with one refund entry and posts it. The reason and remark are sent exactly
     * as the views currently show them, even when they are empty.
     */
    private void sub() {
        ReturnEntiy entiy = new ReturnEntiy();
        entiy.setId(bean.getId());
        ReturnEntiy.OrderRefundBean orderRefundBean = new ReturnEntiy.OrderRefundBean();
        orderRefundBean.setAmount(bean.getActualPrice());
        orderRefundBean.setPicture("");
        orderRefundBean.setReason(reson.getText().toString());
        orderRefundBean.setRemark(remak.getText().toString());
        // The request always sends a status of 1 and an empty picture.
        orderRefundBean.setStatus(1);

        // The list holds a single entry for the first order line, with the whole purchased number
        // as the returned quantity.
        List<ReturnEntiy.OrderRefundBean.RefundDetailsBean> list = new ArrayList<>();
        ReturnEntiy.OrderRefundBean.RefundDetailsBean refundDetailsBean = new ReturnEntiy.OrderRefundBean.RefundDetailsBean();
        refundDetailsBean.setGoodsId(bean.getDetails().get(0).getGoodsId());
        refundDetailsBean.setNumber(bean.getDetails().get(0).getNumber());
        list.add(refundDetailsBean);
        orderRefundBean.setRefundDetails(list);

        entiy.setOrderRefund(orderRefundBean);
        LoadDialog.show(mContext);
        // The loading dialog opened just before this call is dismissed in both callbacks, so it
        // closes whether the request fails or succeeds.
        mHttpUtil.setUrl(Url.RETURN).setToken(HttpUtils.getToken(mContext)).setParmas("data", JsonUtil.getStringFromObject(entiy)).post().execute(new HttpListener<ABaseBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            // This bean is the server's response and shadows the order field. The message is
            // always shown, but only a flag of 1 closes the screen; any other value leaves the
            // form open for another try.
            @Override
            public void onSuccess(ABaseBean bean) {
                LoadDialog.dismiss(mContext);
                showToast(bean.getMessage());
                if(bean.getFlag()==1){
                    finish();
                }
            }
        });

    }

}
