/*
 * Runs a single-product checkout screen. initData reads the address, quantity and goods beans from
 * the launching Intent, fills the order summary, applies a level-based discount and decides
 * whether a delivery fee has to be fetched. The payable total lives in the shared field all, which
 * initData, the freight callback and the address-picker result each rebuild from unit price times
 * quantity, minus the zheKou share, plus allyunfei1. Tapping pay runs addOrder, which creates the
 * order on the server, keeps its id in mId and calls pay; pay requests payment data and hands it
 * to WechatPay.pay after registering the pay receiver. That receiver opens OrderActivity when a
 * broadcast carries a true pay extra, and onDestroy unregisters it.
 */
package com.TalmeDex.LeLing.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.AddOrderBean;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.bean.GoodsBean;
import com.TalmeDex.LeLing.bean.OrderSelectBean;
import com.TalmeDex.LeLing.bean.PayBean;
import com.TalmeDex.LeLing.bean.YunfeiBean;
import com.TalmeDex.LeLing.entiy.AddOrderEntiy;
import com.TalmeDex.LeLing.entiy.PayEntiy;
import com.TalmeDex.LeLing.entiy.YunfeiEntiy;
import com.TalmeDex.LeLing.util.DialogUtil;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.Arith;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.base.BaseApplication;
import com.project.lib.dialog.BaseDialog;
import com.project.lib.http.DownloadImage;
import com.project.lib.pay.alipay.PayResult;
import com.project.lib.pay.wechatpay.WechatPay;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends AbActivty {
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
    @Bind(R.id.add_address)
    TextView addAddress;
    @Bind(R.id.add_layout)
    RelativeLayout addLayout;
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
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.method)
    LinearLayout method;
    @Bind(R.id.wechat_check)
    CheckBox wechatCheck;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.ali_check)
    CheckBox aliCheck;
    @Bind(R.id.ali)
    LinearLayout ali;
    @Bind(R.id.all_money)
    TextView allMoney;
    @Bind(R.id.yunfei)
    TextView yunfei;
    @Bind(R.id.all_price1)
    TextView allPrice1;
    @Bind(R.id.pay)
    TextView pay;
    /**
     * Set to the picked address in onActivityResult; the rest of this class reads addressBean
     * instead.
     */
    AddressListBean.DataBean dataBean;
    private GoodsBean.DataBean.GoodsDetailBean goodsBean;
    private OrderSelectBean orderSelectBean;
    /**
     * Delivery address used by setHeadData, the freight lookup and addOrder. It is null until it
     * arrives through the Intent's address extra or the picker, and addOrder only shows a toast
     * while it is null.
     */
    private AddressListBean.DataBean addressBean;
    private MyHandler handler;
    private String uid;
    private String token;
    /**
     * True only for the "罐" format with fewer than 6 units; in that case the total and the pay
     * button both wait for getYunfei to return a fee.
     */
    private boolean isYunfei;
    /**
     * Running payable amount. Every path rebuilds it from the subtotal instead of adjusting the
     * previous value, so picking an address again does not stack discounts or fees.
     */
    private double all;
    private String allyunfei;
    /**
     * Stays null until a payment request succeeds with the app installed; the null check in
     * onDestroy relies on this.
     */
    private pay mPay;
    private int level;
    @Bind(R.id.method1)
    TextView method1;
    @Bind(R.id.zhekou)
    TextView zhekou;
    @Bind(R.id.jingxiao)
    TextView jingxiao;
    private boolean isPayOrder;
    private double mDiscountedPrices=0;
    /**
     * Freight from the last successful getYunfei response. It stays 0 otherwise, so adding it to
     * all changes nothing when no freight applies.
     */
    private int allyunfei1=0;
    /**
     * Discount as a fraction of the subtotal, set only in initData to 0, 0.25 or 0.5.
     */
    private double zheKou=0;

    /**
     * The receiver is unregistered only if registerRecevier created it, because unregisterReceiver
     * throws IllegalArgumentException for a receiver that was never registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPay!=null){
            LogUtil.d("tag","xiaohui");
            unregisterReceiver(mPay);
        }


    }
    public void registerRecevier() {
        // only one receiver, so onDestroy can unregister it
        if (mPay != null) {
            return;
        }
        mPay = new pay();
        // The filter holds a single action string, so only broadcasts sent with exactly that
        // action reach onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talmedex.lengling.pay");
        LogUtil.d("tag","registerReceiver");
        registerReceiver(mPay, intentFilter); // 注册Broadcast Receiver
    }

    /**
     * Butter Knife routes clicks from four views here, but only left has a case, and it closes the
     * screen; the other three ids fall to default and do nothing in this method.
     */
    @OnClick({R.id.left, R.id.add_address, R.id.add_layout, R.id.method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }
    private int patyType=-1;
    private void showDialog() {

        final BaseDialog dialog=DialogUtil.showSubOrder(this);
        RadioButton r1= dialog.getView(R.id.r1);
        RadioButton r2= dialog.getView(R.id.r2);
        TextView cancle= dialog.getView(R.id.cancle);
        TextView confirm= dialog.getView(R.id.confirm);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(r1.isChecked()){
                    patyType=1;
                    method1.setText("减免25%商品总价");
                    double a=  Arith.mul1(goodsBean.getUnitPrice(),orderSelectBean.getNum());
                      all=(Arith.mul1(a,0.75));
                    if(isYunfei){
                        all=(Arith.add(all,allyunfei1));
                    }
                    allPrice1.setText("应付金额： " + all);
                }else if(r2.isChecked()){
                    patyType=2;
                    method1.setText("返现");
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * The layout set here must contain every id the binder looks up, because each lookup is
     * required.
     */
    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.item_suborder1);
    }

    @Override
    protected void initTitle() {
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("结算");


    }

    @Override
    protected void initView() {
        // The wechat box starts checked; the row listeners in initListener then flip both boxes
        // together.
        wechatCheck.setChecked(true);
    }

    /**
     * Request 1100 is the AddressActivity picker launched from initListener. A resultCode of 1
     * with a non-null bean swaps the add-address prompt for the filled address card.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1100 && resultCode == 1) {
            // Precondition: a result of 1 for request 1100 comes with an Intent whose extras hold
            // a "data" bean, since neither data nor its extras are null-checked.
            addressBean = (AddressListBean.DataBean) data.getExtras().getSerializable("data");
            if (addressBean != null) {
                addLayout.setVisibility(View.GONE);
                item.setVisibility(View.VISIBLE);
                setHeadData(addressBean);
                dataBean = addressBean;
                // With freight, the total is rebuilt in getYunfei's callback once the fee for the
                // new address code arrives; without freight it is rebuilt right here. Example,
                // taking Arith.mul1, sub and add as multiply, subtract and add: unit price 10,
                // quantity 8 and zheKou 0.5 give all = 80 - 40 + 0 = 40.
                if (isYunfei) {
                    getYunfei(addressBean.getNationalCode());
                } else {
                    all = Arith.mul1(goodsBean.getUnitPrice(), orderSelectBean.getNum());
                    if(zheKou!=0){
                        all =Arith.sub(all,Arith.mul1(all,zheKou));
                    }
                    all=Arith.add(all,allyunfei1);
                    allPrice1.setText("应付金额： " + all);
                }
            }
        } else if (requestCode == 1003) {
            LogUtil.d("TAG", "支付成功，关闭页面");
            DialogUtil.showPaySuccess((Activity) mContext);
            finish();
        }
    }

    /**
     * Posts the address code to Url.YUNFEI. Only a response with flag 1 changes state, so after an
     * error or any other flag the previous fee and total stay, and this call does not wire the pay
     * button.
     */
    public void getYunfei(String code) {
        LoadDialog.show(mContext,false);
        YunfeiEntiy entiy = new YunfeiEntiy();
        entiy.setId(code);
        mHttpUtil.setUrl(Url.YUNFEI)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .post()
                .execute(new HttpListener<YunfeiBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);

                    }

                    @Override
                    public void onSuccess(YunfeiBean bean) {
                        LoadDialog.dismiss(mContext);
                        if (bean.getFlag() == 1) {
                            yunfei.setText("配送费用：" + bean.getData());
                                    // The fee is stored before all is rebuilt because the rebuild
                                    // adds allyunfei1.
                                    allyunfei1=bean.getData();
                                all = Arith.mul1(goodsBean.getUnitPrice(), orderSelectBean.getNum());
                            if(zheKou!=0){
                                all =Arith.sub(all,Arith.mul1(all,zheKou));
                            }
                            all=Arith.add(all,allyunfei1);
                            allPrice1.setText("应付金额： " + all);
                        //每次设置计算都去调用setPay方法
                            setPay();


                        }
                    }
                });

    }
    @Override
    protected void initListener() {
        super.initListener();
        // Both the address card and the add-address prompt open AddressActivity under request 1100
        // with from set to "d", so onActivityResult handles either tap the same way.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("from", "d");
                startActivityForResult(intent, 1100);
            }
        });
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("from", "d");
                startActivityForResult(intent, 1100);

            }
        });
        // Each row flips both boxes, not only its own. If exactly one box is checked to begin
        // with, they keep alternating, so one tap on either row switches the method.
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
    }

    /**
     * Precondition: the launching Intent carries the goods and num extras, because both are
     * dereferenced below. The address extra may be absent, in which case the add-address prompt is
     * shown instead of the card.
     */
    @Override
    protected void initData() {
        uid = SharedPreferencesUtil.instance(this, Url.SP_USER).getString(Url.SP_USER_ID);
        token = SharedPreferencesUtil.instance(this, Url.SP_USER).getString(Url.SP_USER_TOKEN);
        addressBean = (AddressListBean.DataBean) getIntent().getExtras().getSerializable("address");
        orderSelectBean = (OrderSelectBean) getIntent().getExtras().getSerializable("num");
        goodsBean = (GoodsBean.DataBean.GoodsDetailBean) getIntent().getExtras().getSerializable("goods");
        if (addressBean != null) {
            setHeadData(addressBean);
            item.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        } else {
            item.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        }
        DownloadImage.downloadImage(goodsBean.getPrimaryPicUrl(), image, false, mContext);
        content.setText(goodsBean.getName());
        num.setText("X " + orderSelectBean.getNum());
        format.setText("X " + goodsBean.getSpecifition().getFormat());
        price.setText(goodsBean.getUnitPrice() + "");
        all = Arith.mul1(goodsBean.getUnitPrice(),orderSelectBean.getNum());
        level= SharedPreferencesUtil.instance(mContext,Url.SP_USER).getInt(Url.LEAVE);
        isPayOrder= SharedPreferencesUtil.instance(mContext,Url.SP_USER).getBoolean(Url.PAYORDER);
        // A discount applies to the "箱" format or to more than 6 units. Level 1 gets 0.5 and also
        // reveals jingxiao; any other level gets 0.25, but only when the stored PAYORDER flag is
        // true.
        if(goodsBean.getSpecifition().getFormat().equals("箱")||orderSelectBean.getNum()>6){
            if(level==1){
                zheKou=0.5;
                jingxiao.setVisibility(View.VISIBLE);
            }else if (level!=1&&isPayOrder==true){
                zheKou=0.25;
            }
        }
        // The cast truncates the percentage, so 0.5 shows "50%", 0.25 shows "25%" and no discount
        // shows "0%".
        method1.setText((int) (zheKou * 100) + "%");
        if(zheKou!=0){
            zhekou.setText("折扣金额:"+Arith.mul1(all,zheKou));
            all =Arith.sub(all,Arith.mul1(all,zheKou));
        }else{
            zhekou.setText("折扣金额:"+"0");
        }
        // The subtotal is recomputed from price and quantity, so allPrice shows the pre-discount
        // amount while allMoney shows all after the discount.
        allPrice.setText("商品小计：￥" + Arith.mul1(goodsBean.getUnitPrice(),orderSelectBean.getNum()));
        allMoney.setText("商品应付：￥" + all);
        // Freight applies only to the "罐" format under 6 units, e.g. 5 units. At exactly 6 units
        // of "罐", neither this freight branch nor the more-than-6 discount applies. With no
        // address yet, the fee waits for onActivityResult, and nothing in this method wires the
        // pay button.
        if (goodsBean.getSpecifition().getFormat().equals("罐")&&orderSelectBean.getNum()<6) {
            isYunfei = true;
            if (addressBean != null) {
                getYunfei(addressBean.getNationalCode());
            }
        } else {
            allPrice1.setText("应付金额： " + all);
            // The total is already final here, so the pay button is wired immediately.
            setPay();

        }

    }

    /**
     * Each call replaces the pay button's listener, so however often it runs, one handler remains,
     * and that handler runs addOrder.
     */
    public  void setPay(){
        //每次设置计算都去调用setPay方法
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOrder();
            }
        });
    }
    /**
     * The ali box is checked first, so when both are checked the result is 1; when neither is
     * checked the result is -1.
     */
    public int getPayType() {
        if (aliCheck.isChecked()) {
            return 1;
        } else if (wechatCheck.isChecked()) {
            return 2;
        } else {
            return -1;
        }
    }
/**
 * Order id from the first successful order creation; once it is set, later taps reuse it and go
 * straight to pay instead of creating another order.
 */
private String mId;
    public void addOrder() {
        if(!TextUtils.isEmpty(mId)){
            pay(mId);
        }else if(addressBean==null){
            showToast("请先选择收货地址");
        }else{
            AddOrderEntiy entiy = new AddOrderEntiy();
            entiy.setCustomerId(HttpUtils.getID(mContext));
            entiy.setConsignee(addressBean.getUserName());
            entiy.setProvince(addressBean.getProvinceName());
            entiy.setCity(addressBean.getCityName());
            entiy.setDistrict(addressBean.getCountyName());
            entiy.setAddress(addressBean.getDetailInfo());
            entiy.setMobile(addressBean.getTelNumber());
            entiy.setCode(addressBean.getNationalCode());
            entiy.setPostscript("补充说明");
            // isDiscount is "1" whenever zheKou is non-zero. actualPrice below carries all, with
            // discount and freight applied, while orderPrice and goodsPrice both send the
            // undiscounted subtotal.
            if(zheKou==0){
                entiy.setIsDiscount("0");
            }else{
                entiy.setIsDiscount("1");
            }

            entiy.setActualPrice(all + "");
            entiy.setOrderPrice(Arith.mul1(goodsBean.getUnitPrice(),orderSelectBean.getNum())+"");
            entiy.setGoodsPrice(Arith.mul1(goodsBean.getUnitPrice(),orderSelectBean.getNum())+"");
            entiy.setFreightPrice(allyunfei1+"");
            entiy.setPayType("1");

            // Exactly one detail line is sent, for the single goods item, and its unit price goes
            // out as both market and retail price.
            List<AddOrderEntiy.Data> list = new ArrayList<>();
            AddOrderEntiy.Data data = new AddOrderEntiy.Data();
            data.setGoodsId(goodsBean.getId());
            data.setGoodsName(goodsBean.getName());
            data.setNumber("" + orderSelectBean.getNum());
            data.setMarketPrice(goodsBean.getUnitPrice() + "");
            data.setRetailPrice(goodsBean.getUnitPrice() + "");
            data.setSpecifition(goodsBean.getSpecifition().getFormat());
            list.add(data);
            entiy.setDetails(list);
            LoadDialog.show(mContext, false);
            mHttpUtil.setUrl(Url.ADDORDER)
                    .setToken(HttpUtils.getToken(mContext))
                    .setParmas("data", JsonUtil.getStringFromObject(entiy))
                    .post()
                    .execute(new HttpListener<AddOrderBean>() {
                        @Override
                        public void onError(Exception e) {
                            LoadDialog.dismiss(mContext);
                        }

                        @Override
                        public void onSuccess(AddOrderBean bean) {
                            LoadDialog.dismiss(mContext);
                            showToast(bean.getMessage());
                            // The server message is toasted whatever the flag; only flag 1 stores
                            // the id and starts payment.
                            if (bean.getFlag() == 1) {
                                mId=bean.getData();
                              pay(bean.getData());

                            }
                        }
                    });
        }

    }

    /**
     * 第一步——>支付(后台通知)
     * 第二步——>支付结果页面
     *第三部——>订单详情
     */
    public void pay(String id) {
        // Sends the order id together with all as it stands when this method runs.
        PayEntiy entiy = new PayEntiy();
        entiy.setId(id);
        entiy.setActualPrice(all + "");
        LoadDialog.show(mContext, false);
        mHttpUtil.setUrl(Url.PAY)
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .post()
                .setToken(HttpUtils.getToken(mContext))
                .execute(new HttpListener<PayBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);

                    }

                    @Override
                    public void onSuccess(PayBean bean) {
                        LoadDialog.dismiss(mContext);
                        // Payment starts only when the flag is 1 and mWxApi reports the app
                        // installed. The receiver is registered before WechatPay.pay so that it is
                        // in place for the result broadcast. In every other case the loading
                        // dialog closes and nothing else happens.
                        if (bean.getFlag() == 1) {
                            if (BaseApplication.mWxApi.isWXAppInstalled()) {
                                registerRecevier();
                                WechatPay.pay(PayActivity.this, bean.getData());

                            }
                        }

                    }
                });
    }

    /**
     * Reads the addressBean field rather than its parameter; both callers pass that same field, so
     * the two match.
     */
    private void setHeadData(AddressListBean.DataBean dataBean) {
        name.setText(addressBean.getUserName());
        phone.setText(addressBean.getTelNumber());
        address.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getCountyName() +
                addressBean.getDetailInfo());

    }

    private static class MyHandler extends Handler {

        private Context context;

        public MyHandler(Context c) {
            context = c;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    LogUtil.d("TAG", resultStatus + "");

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DialogUtil.showPaySuccess((Activity) context);


                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
                            // 该笔订单支付失败或被用户取消
                        }
                    }
                    break;
                case 2:
                    String obj = (String) msg.obj;
                    break;
            }
        }
    }

    /**
     * Declared as an inner class so onReceive can call the activity's startActivity helper with
     * mContext. It is registered in registerRecevier for one action only.
     */
    public class pay extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("tag","intent");
            // The pay extra defaults to false, so a broadcast without it leaves the screen
            // unchanged; a true value opens OrderActivity.
            if (intent.getBooleanExtra("pay", false)) {
            LogUtil.d("tag","订单列表paupau");
                startActivity(mContext, OrderActivity.class);
            }
        }
    }
}
