/*
 * Shows one order passed in through the launching Intent and lets the user act on it according to
 * its numeric status. initData reads the order bean from the extras and fills the views from it
 * and its first detail line. It then picks which panels are visible and, for statuses 100, 102 and
 * 103, calls setOnClick to wire the bottom buttons. Those buttons either post a request through
 * mHttpUtil (cancel, confirm receipt, pay) and close the screen when the server flag is 1, or open
 * another activity with the same bean. A payment result broadcast, received by a receiver
 * registered just before WechatPay is started, closes the screen on success, and onDestroy
 * unregisters that receiver.
 */
package com.TalmeDex.LeLing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.bean.PayBean;
import com.TalmeDex.LeLing.entiy.JihuoEntiy;
import com.TalmeDex.LeLing.entiy.PayEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.base.BaseApplication;
import com.project.lib.http.DownloadImage;
import com.project.lib.pay.wechatpay.WechatPay;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

public class OrderDetailsActivity extends AbActivty {


    /**
     * The fields below are filled by the generated ViewBinder, so they stay package-private and
     * are null until binding has run.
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
    @Bind(R.id.orderstatu)
    TextView orderstatu;
    @Bind(R.id.price1)
    TextView price1;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.item)
    LinearLayout item;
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
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.time)
    TextView time;
    /**
     * wechatCheck and aliCheck are flipped together by the wechat and ali rows for a status-100
     * order; see setOnClick.
     */
    @Bind(R.id.wechat_check)
    CheckBox wechatCheck;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.ali_check)
    CheckBox aliCheck;
    @Bind(R.id.ali)
    LinearLayout ali;
    @Bind(R.id.paylayout)
    LinearLayout paylayout;
    @Bind(R.id.paymethod)
    TextView paymethod;
    @Bind(R.id.wuliuname)
    TextView wuliuname;
    @Bind(R.id.infolayout)
    LinearLayout infolayout;
    @Bind(R.id.price2)
    TextView price2;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.cancel_order)
    TextView cancelOrder;
    @Bind(R.id.change_info)
    TextView changeInfo;
    @Bind(R.id.pay)
    TextView pay;
    @Bind(R.id.yunfei)
    TextView yunfei;
    /**
     * bottom is shown or hidden per status in initData.
     */
    @Bind(R.id.bottom)
    LinearLayout bottom;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_order_d);

    }

    @Override
    protected void initTitle() {
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("\u8ba2\u5355\u8be6\u60c5");
    }

    @Override
    protected void initView() {

    }

    /**
     * The order being shown. initData sets it once, and every click handler reads it, so none of
     * them may run before initData.
     */
    private OrderBean.DataBean.RecordsBean bean;

    @Override
    protected void initData() {
        // Requires extras holding a Serializable RecordsBean under "data". With no extras at all,
        // getExtras() returns null and this line throws.
        bean = (OrderBean.DataBean.RecordsBean) getIntent().getExtras().getSerializable("data");
        orderstatu.setText(bean.getStatusName());
        // Amounts are appended as-is after the currency sign, with no formatting or rounding.
        price1.setText("订单金额：￥" + bean.getActualPrice());
        name.setText(bean.getConsignee());
        phone.setText(bean.getMobile());
        // The four address parts are joined with no separator between them.
        address.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress());
        // Only entry 0 of getDetails() is displayed, so the order must have at least one detail or
        // get(0) throws.
        DownloadImage.downloadImage(bean.getDetails().get(0).getGoods().getPrimaryPicUrl(), image, false, mContext);

        content.setText(bean.getDetails().get(0).getGoodsName());
        price.setText("￥" + bean.getDetails().get(0).getRetailPrice());
        num.setText("数量  X " + bean.getDetails().get(0).getNumber());
        format.setText("规格:" + bean.getDetails().get(0).getGoods().getFormat());
        code.setText("订单编号:" + bean.getId());
        time.setText("下单时间:" + bean.getAddTime());
        // price2 repeats the first item's unit retail price, not price times number: for number 3
        // at 10 it shows ￥10.
        price2.setText("￥" + bean.getDetails().get(0).getRetailPrice());
        yunfei.setText("￥" + bean.getFreightPrice());
        allPrice.setText("￥" + bean.getActualPrice());
        // Status 100 is the only branch that checks the WeChat box and wires payment. 101 and 104
        // show paylayout without bottom, 102 and 103 show both and rewire the buttons, and 105,
        // 106 or any other value hide all three panels; infolayout is GONE in every branch.
        if (bean.getOrderStatus() == 100) {
            paylayout.setVisibility(View.VISIBLE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            wechatCheck.setChecked(true);
            // The argument equals the status just tested, although setOnClick branches on
            // bean.getOrderStatus() itself.
            setOnClick(100);
        } else if (bean.getOrderStatus() == 101) {
            paylayout.setVisibility(View.VISIBLE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }
        else if (bean.getOrderStatus() == 102) {
            paylayout.setVisibility(View.VISIBLE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            setOnClick(102);
        } else if (bean.getOrderStatus() == 103) {
            paylayout.setVisibility(View.VISIBLE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
            setOnClick(103);

        } else if (bean.getOrderStatus() == 104) {
            paylayout.setVisibility(View.VISIBLE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 105 || bean.getOrderStatus() == 106) {
            paylayout.setVisibility(View.GONE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else {
            paylayout.setVisibility(View.GONE);
            infolayout.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the bottom buttons' click listeners according to bean's status. The status
     * parameter is not read, so the result depends only on bean, which initData must have set; for
     * statuses other than 100, 102 and 103 nothing is wired.
     */
    public void setOnClick(int status) {
        if (bean.getOrderStatus() == 100) {
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancleOrder();
                }
            });
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the order id and its actual price as loaded to payOrderPos.
                    payOrderPos(bean.getId(), bean.getActualPrice());
                }
            });
            // A tap on either row inverts both boxes. So if exactly one is checked beforehand,
            // exactly one stays checked; tapping the row already selected also switches the
            // choice.
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatCheck.setChecked(!wechatCheck.isChecked());
                    aliCheck.setChecked(!aliCheck.isChecked());
                }
            });
            ali.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aliCheck.setChecked(!aliCheck.isChecked());
                    wechatCheck.setChecked(!wechatCheck.isChecked());
                }
            });
        } else if (bean.getOrderStatus() == 102) {
            // For 102 the same two buttons are relabelled and retargeted: cancelOrder opens
            // ReturnGoodsActivity, and pay confirms receipt via pickOrder.
            cancelOrder.setText("申请退货");
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
                    // The bean travels as the Serializable "data" extra, the same key initData
                    // reads here.
                    intent.putExtra("data", bean);
                    startActivity(intent);
                }
            });
            pay.setText("确认收货");
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickOrder();
                }
            });
        } else if (bean.getOrderStatus() == 103) {
            // For 103 only pay stays visible; it opens CommentActivity with the bean.
            cancelOrder.setVisibility(View.GONE);
            pay.setText("去评价");
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("data", bean);
                    startActivity(intent);

                }
            });
        }
    }


    /**
     * Posts the order id to Url.PICK_ORDER with the user's token and closes the screen when the
     * response flag is 1. On an error or any other flag, the dialog is dismissed and the screen
     * stays open with no message.
     */
    private void pickOrder() {
        final PayEntiy entiy = new PayEntiy();
        entiy.setId(bean.getId());
        LoadDialog.show(mContext, false);
        mHttpUtil.setUrl(Url.PICK_ORDER).setParmas("data", JsonUtil.getStringFromObject(entiy)).post().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<PayBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(PayBean bean) {
                LoadDialog.dismiss(mContext);
                // Inside this callback bean is the PayBean response, which shadows the order field
                // of the same name.
                if (bean.getFlag() == 1) {
                    finish();

                }
            }
        });


    }

    /**
     * Requests payment data for the order from Url.PAY. The response data reaches WechatPay only
     * when its flag is 1 and WeChat is installed; otherwise the call ends silently once the dialog
     * is dismissed.
     */
    public void payOrderPos(String id, String all) {
        final PayEntiy entiy = new PayEntiy();
        entiy.setId(id);
        // "" + all turns a null price into the string "null" instead of null.
        entiy.setActualPrice("" + all);
        LoadDialog.show(mContext, false);
        mHttpUtil.setUrl(Url.PAY).setParmas("data", JsonUtil.getStringFromObject(entiy)).post().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<PayBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(PayBean bean) {
                LoadDialog.dismiss(mContext);
                if (bean.getFlag() == 1) {
                    // registerRecevier runs before WechatPay.pay so a receiver exists before any
                    // result broadcast can arrive; repeated payment attempts reuse the first
                    // receiver.
                    if (BaseApplication.mWxApi.isWXAppInstalled()) {
                        registerRecevier();
                        WechatPay.pay(OrderDetailsActivity.this, bean.getData());
                    }

                }
            }
        });


    }

    /**
     * Declared for three ids, but the switch handles only R.id.left; for cancel_order and pay it
     * matches no case.
     */
    @OnClick({R.id.left, R.id.cancel_order, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this only happens once a payment attempt has created one.
        if (mPay != null) {
            unregisterReceiver(mPay);
        }
    }

    /**
     * Null until a successful payment request with WeChat installed registers the receiver;
     * non-null means it is registered.
     */
    private pay mPay;

    /**
     * Listens for the "com.talmedex.lengling.pay" action. The first call creates the receiver and
     * stores it in mPay, which onDestroy unregisters; later calls keep it.
     */
    public void registerRecevier() {
        if (mPay != null) {
            return;
        }
        mPay = new pay();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talmedex.lengling.pay");
        LogUtil.d("tag", "registerReceiver");
        registerReceiver(mPay, intentFilter);

    }

    /**
     * Posts the order id, wrapped in JihuoEntiy, to Url.CANCLE_ORDER. The server's message is
     * shown as a toast on every successful response, and the screen closes only when the flag is
     * 1.
     */
    private void cancleOrder() {
        LoadDialog.show(mContext);
        JihuoEntiy entiy = new JihuoEntiy();
        entiy.setId(bean.getId());
        mHttpUtil.setUrl(Url.CANCLE_ORDER).setToken(HttpUtils.getToken(mContext))

                .setParmas("data", JsonUtil.getStringFromObject(entiy)).post().execute(new HttpListener<ABaseBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(ABaseBean entiy) {
                LoadDialog.dismiss(mContext);
                showToast(entiy.getMessage());
                if (entiy.getFlag() == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * 支付结果广播，支付成功后关闭页面
     */
    public class pay extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("tag", "intent");

            // A broadcast without the "pay" extra reads as false and leaves the screen open; only
            // true closes it.
            boolean status = intent.getBooleanExtra("pay", false);
            if (status) {
                LogUtil.d("tag", "订单列表paupau");
                finish();
            }

        }
    }
}
