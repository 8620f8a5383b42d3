/*
 * Shows a paged list of the current customer's orders, optionally filtered by the status in pos,
 * and runs actions on each order. onResumeLazy reads the token and calls getData, which posts page
 * 1 with size 10 to the order endpoint. The first successful result builds the adapter in
 * setAdapter, and later pull-refreshes replace its list. Load-more advances the page on the shared
 * orderEntiy request and appends the results. Cancel, pick and pay post their own requests and
 * reload page 1 on success, and a broadcast receiver reloads the list when a WeChat payment result
 * arrives.
 */
package com.TalmeDex.LeLing.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.AllOrderAdapter;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.bean.PayBean;
import com.TalmeDex.LeLing.entiy.JihuoEntiy;
import com.TalmeDex.LeLing.entiy.OrderEntiy;
import com.TalmeDex.LeLing.entiy.PayEntiy;
import com.TalmeDex.LeLing.ui.CommentActivity;
import com.TalmeDex.LeLing.ui.OrderDetailsActivity;
import com.TalmeDex.LeLing.ui.ReturnGoodsActivity;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbBaseFragment;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.base.BaseApplication;
import com.project.lib.http.HttpUtil;
import com.project.lib.pay.wechatpay.WechatPay;
import com.project.lib.view.LoadDialog;

import java.util.List;

@SuppressLint("ValidFragment")
public class AllOrderFragment extends AbBaseFragment {
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private AllOrderAdapter allOrderAdapter;
    private HttpUtil mHttpUtils;
    private int page = 1;
    /**
     * True while a pull-to-refresh is running. It decides whether a successful load replaces the
     * adapter's list or builds a new adapter, and whether showMsg must end the refresh animation.
     */
    private boolean isRefresh = false;
    /**
     * Request from the last getData call. Load-more changes its current page in place, so every
     * full reload resets paging to page 1.
     */
    private OrderEntiy orderEntiy;
    /**
     * Token read on each lazy resume. Only the load-more request uses it; the other requests fetch
     * the token again through HttpUtils.getToken.
     */
    private String token;
    /**
     * Payment result receiver, created lazily by registerRecevier on the first WeChat payment and
     * unregistered in onDestroy.
     */
    private pay mPay;
    private int payOrderPos;
    private int cancleOrderPosition;
    private int paytype;
    /**
     * Status filter sent as orderStatus. A value of -1 sends no status, so all orders are listed;
     * it must be set through setPos before the first load.
     */
    private int pos;
    private ImageView empty;

    @Override
    public void onDestroy() {
        super.onDestroy();
            // Skips unregistering when no payment was ever started, because the receiver is only
            // registered then.
            if (mPay != null) {
                LogUtil.d("tag", "xiaohui");
                getActivity().unregisterReceiver(mPay);
            }
    }
    public void  registerRecevier(){
        // only one receiver, so onDestroy can unregister it
        if (mPay != null) {
            return;
        }
        mPay = new pay();
        IntentFilter filter = new IntentFilter();
        // Must match the action of the broadcast sent after a WeChat payment finishes, or the list
        // won't reload.
        filter.addAction("com.talmedex.lengling.pay");
        LogUtil.d("tag", "registerReceiver");
        getActivity().registerReceiver(mPay,filter);
    }
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        setContext();
        recyclerView = findView(R.id.list);
        empty = findView(R.id.empty);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The token and HTTP helper are read again on every lazy resume, and then the list is
        // reloaded from page 1.
        token = SharedPreferencesUtil.instance(mContext,Url.SP_USER).getString(Url.SP_USER_TOKEN);
        mHttpUtils = HttpUtil.getInstance(mContext);
        getData();
    }

    private void getData() {
        // A pull-refresh already shows the list's own indicator, so the blocking dialog is only
        // for first loads and reloads after an action.
        if (!isRefresh) LoadDialog.show(mContext);
        // A new request object replaces the one load-more was advancing, so paging restarts at
        // page 1.
        orderEntiy = new OrderEntiy();
        OrderEntiy.DataBean dataBean = new OrderEntiy.DataBean();
        if (pos != -1) {
            dataBean.setOrderStatus(pos + "");
        }
        dataBean.setCustomerId(HttpUtils.getID(mContext));
        orderEntiy.setCurrent(1);
        orderEntiy.setSize(10);
        orderEntiy.setParams(dataBean);
        mHttpUtils.setUrl(Url.ORDER).setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(orderEntiy)).post().execute(new HttpListener<OrderBean>() {
            @Override
            public void onError(Exception e) {
                showMsg();
            }

            @Override
            public void onSuccess(OrderBean orderBean) {
                LoadDialog.dismiss(mContext);
                if (orderBean.getFlag() == 1) {
                    // A null or empty record list is treated like a failure: showMsg shows the
                    // empty image and hides the list.
                    if (orderBean.getData().getRecords() != null && orderBean.getData().getRecords().size() > 0) {
                        empty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The refresh path reuses the existing adapter. isRefresh can only be true
                        // after setAdapter has run, because pull-refresh is enabled there.
                        if (isRefresh) {
                            allOrderAdapter.setDataList(orderBean.getData().getRecords());
                            allOrderAdapter.notifyDataSetChanged();
                            recyclerView.refreshComplete(10);
                            // Toggles true to false, which closes the refresh started in
                            // initListener.
                            isRefresh = isRefresh ? false : true;
                        } else {
                            // A first load, or a reload after an action, rebuilds the adapter and
                            // its click listeners from scratch.
                            setAdapter(orderBean.getData().getRecords());
                        }
                    } else {
                        showMsg();
                    }
                } else {
                    showMsg();
                }
            }
        });
    }

    private void setAdapter(List<OrderBean.DataBean.RecordsBean> list) {
        allOrderAdapter = new AllOrderAdapter(mContext);
        allOrderAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-refresh and load-more are enabled only once the first page has arrived, so
        // orderEntiy and allOrderAdapter already exist when their listeners fire.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(24);
        recyclerView.setLoadingMoreProgressStyle(6);
        recyclerView.setFooterViewColor(R.color.gray, R.color.gray, R.color.white);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // Passes the tapped record to the details screen under the "data" extra; position
                // indexes the adapter's list.
                intent.putExtra("data", allOrderAdapter.getDataList().get(position));
                startActivity(intent);
            }
        });
        allOrderAdapter.setBottomOnClick(new AllOrderAdapter.BottomOnClick() {
            @Override
            public void setBottomOnClick(int type, OrderBean.DataBean.RecordsBean bean, int pos) {
                // Action codes from the adapter's bottom buttons: 1 cancels, 2 pays, 3 calls
                // pickOrder, 4 opens the return screen and 5 opens the comment screen. Any other
                // code does nothing.
                if (type == 1) {
                    cancleOrderPosition = pos;
                    cancleOrder(bean, pos);
                } else if (type == 2) {
                    payOrderPos = pos;
                    payOrderPos(bean.getId(), bean.getActualPrice());
                } else if (type == 3) {
                    payOrderPos = pos;
                    pickOrder(bean.getId());
                } else if (type == 4) {
                    payOrderPos = pos;
                    Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
                    intent.putExtra("data", bean);
                    startActivity(intent);
                } else if (type == 5) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("data", bean);
                    startActivity(intent);
                }
            }
        });
    }

    private void pickOrder(String id) {
        PayEntiy payEntiy = new PayEntiy();
        payEntiy.setId(id);
        LoadDialog.show(mContext, false);
        // Posts the order id. On flag 1 the list is reloaded from page 1 so the changed status
        // shows; an error only closes the dialog.
        mHttpUtil.setUrl(Url.PICK_ORDER).setParmas("data", JsonUtil.getStringFromObject(payEntiy)).post()
                .setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<PayBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(PayBean payBean) {
                LoadDialog.dismiss(mContext);
                if (payBean.getFlag() == 1) {
                    getData();
                }
            }
        });
    }

    public void payOrderPos(String id, String all) {
        PayEntiy payEntiy = new PayEntiy();
        payEntiy.setId(id);
        // Sends the id together with the actual price as a string.
        payEntiy.setActualPrice("" + all);
        LoadDialog.show(mContext, false);
        mHttpUtil.setUrl(Url.PAY).setParmas("data", JsonUtil.getStringFromObject(payEntiy)).post()
                .setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<PayBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(PayBean payBean) {
                LoadDialog.dismiss(mContext);
                if (payBean.getFlag() == 1) {
                    BaseApplication application = (BaseApplication) getActivity().getApplication();
                    // Payment starts only when the WeChat app is installed; otherwise the
                    // successful response is dropped without feedback. The receiver is registered
                    // before launching so the result broadcast is caught.
                    if (BaseApplication.mWxApi.isWXAppInstalled()){
                        registerRecevier();
                        WechatPay.pay(getActivity(), payBean.getData());
                    }
                }
            }
        });
    }

    private void cancleOrder(OrderBean.DataBean.RecordsBean bean, int pos) {
        LoadDialog.show(mContext);
        JihuoEntiy orderEntiy = new JihuoEntiy();
        orderEntiy.setId(bean.getId());
        mHttpUtils.setUrl(Url.CANCLE_ORDER).setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(orderEntiy)).post().execute(new HttpListener<ABaseBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(ABaseBean aBaseBean) {
                LoadDialog.dismiss(mContext);
                // The server message is toasted whether or not the cancel succeeded; only flag 1
                // reloads the list.
                showToast(aBaseBean.getMessage());
                if (aBaseBean.getFlag() == 1) {
                    getData();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the shared request's page before posting. After a fresh load current is
                // 1, so the first load-more asks for page 2 and the next for page 3.
                orderEntiy.setCurrent(orderEntiy.getCurrent() + 1);
                getLoadData();
            }
        });
    }

    private void getLoadData() {
        mHttpUtils.setUrl(Url.ORDER).setToken(token).setParmas("data", JsonUtil.getStringFromObject(orderEntiy)).post()
                .execute(new HttpListener<OrderBean>() {
                    @Override
                    public void onError(Exception e) {
                        // Any error, a flag other than 1 or an empty page stops further load-more
                        // requests until the list is rebuilt.
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        LoadDialog.dismiss(mContext);
                        if (orderBean.getFlag() == 1) {
                            if (orderBean.getData().getRecords() != null && orderBean.getData().getRecords().size() > 0) {
                                // Appends rather than replaces, so earlier pages stay on screen.
                                allOrderAdapter.addAll(orderBean.getData().getRecords());
                                allOrderAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete(10);
                            } else {
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                });
    }
    /**
     * Handles every failed or empty full load. It dismisses the dialog and swaps the list for the
     * empty image; during a pull-refresh it also toasts "刷新失败" (refresh failed) and ends the
     * refresh.
     */
    private void showMsg() {
        LoadDialog.dismiss(mContext);
        empty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (isRefresh) {
            showToast("刷新失败");
            recyclerView.refreshComplete(10);
            isRefresh = false;
        }
    }

    /**
     * Reloads page 1 when the broadcast carries the boolean extra "pay" set to true. A missing
     * extra counts as false, so no reload happens.
     */
    public class pay extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent i) {
            LogUtil.d("tag", "intent");
            if(i.getBooleanExtra("pay",false)){
                LogUtil.d("tag","订单列表paupau");
                getData();
            }
        }
    }
}
