/*
 * Shows the commission order screen, with a total count and amount at the top and a paged list of
 * commission records below. initData fetches the totals and the first page of 10 records. The
 * first non-empty page builds the adapter, and later pull-to-refresh responses replace its rows.
 * Load-more asks for the next page through getLoadData and appends it. The isRefresh flag and the
 * ListEntiy paging object are shared by these paths and their asynchronous callbacks.
 */
package com.TalmeDex.LeLing.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.CommissionAdapter;
import com.TalmeDex.LeLing.bean.CommissionBean;
import com.TalmeDex.LeLing.bean.CommissionTotalBean;
import com.TalmeDex.LeLing.entiy.ListEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.NotchScreenUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

import java.util.List;

public class CommissionActivity extends AbActivty {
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
    @Bind(R.id.list)
    LRecyclerView recyclerView;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.num)
    TextView num;
    /**
     * True only from a pull-to-refresh until its response is handled. It hides the loading dialog
     * and decides whether a response replaces the rows or builds the adapter.
     */
    private boolean isRefresh = false;
    private CommissionAdapter commissionAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Paging request sent as the "data" parameter; it holds the current page number and the page
     * size.
     */
    private ListEntiy entiy;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_commission);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, titleBar);
        NotchScreenUtil.getDeviceBrand(mContext, titleBar);
        title.setText("提成订单");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The modal loading dialog appears only for a normal load, not for a pull refresh.
        if (!isRefresh) {
            LoadDialog.show(mContext);
        }
        // The totals request is separate from the list request. With flag 1 it fills the count and
        // amount views, and a failure leaves them unchanged.
        mHttpUtil.setUrl(Url.COMMISSION_TOTAL)
                .setToken(HttpUtils.getToken(mContext))
                .get()
                .execute(new HttpListener<CommissionTotalBean>() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(CommissionTotalBean bean) {
                        if (bean.getFlag() == 1) {
                            num.setText(bean.getData().getTotalFanNum());
                            price.setText(bean.getData().getTotalFanMoney());
                        }
                    }
                });
        // A new paging object is built on every call, so both the first load and each refresh ask
        // for page 1 of 10. A refresh followed by two load-mores therefore requests pages 1, 2 and
        // 3.
        entiy = new ListEntiy();
        entiy.setCurrent(1);
        entiy.setSize(10);
        mHttpUtil.setUrl(Url.COMMISSION)
                .setToken(HttpUtils.getToken(mContext))
                .post()
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .execute(new HttpListener<CommissionBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                        // The refresh state is cleared only if a refresh was running, so a failed
                        // first load just closes the dialog.
                        if (isRefresh) {
                            recyclerView.refreshComplete(10);
                            isRefresh = !isRefresh;
                        }
                    }

                    @Override
                    public void onSuccess(CommissionBean bean) {
                        LoadDialog.dismiss(mContext);
                        showToast(bean.getMessage());
                        if (bean.getFlag() == 1) {
                            // A null or empty record list changes nothing but ending a refresh. On
                            // the first load this means no adapter is created.
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                // A refresh response replaces the current rows.
                                // refreshComplete(10) passes the page size and ends the list's
                                // refreshing state.
                                if (isRefresh) {
                                    commissionAdapter.setDataList(bean.getData().getRecords());
                                    commissionAdapter.notifyDataSetChanged();
                                    recyclerView.refreshComplete(10);
                                    isRefresh = isRefresh ? false : true;
                                } else {
                                    setAdapter(bean.getData().getRecords());
                                }
                            }
                        }
                        // Ends a refresh that skipped the branch above, for example when the flag
                        // is not 1 or the records are empty, so the list does not stay refreshing.
                        if (isRefresh) {
                            recyclerView.refreshComplete(10);
                            isRefresh = !isRefresh;
                        }
                    }
                });
    }

    /**
     * Wraps a CommissionAdapter in an LRecyclerViewAdapter so the list can add its refresh header
     * and load-more footer. Pull-to-refresh and load-more are switched on here, and only after the
     * first non-empty page.
     */
    private void setAdapter(List<CommissionBean.DataBean.RecordsBean> list) {
        commissionAdapter = new CommissionAdapter(mContext);
        commissionAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(commissionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setFooterViewColor(R.color.gray, R.color.gray, R.color.white);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the flag before initData makes its responses replace the rows instead of
                // building a new adapter.
                isRefresh = true;
                entiy.setCurrent(1);
                initData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before asking for it: current goes from 1 to 2 for the second
                // page of 10.
                entiy.setCurrent(entiy.getCurrent() + 1);
                getLoadData();
            }
        });
    }

    /**
     * Fetches the next page for load-more with the shared paging object. An error, a flag other
     * than 1, or an empty page marks the list as having no more data.
     */
    private void getLoadData() {
        mHttpUtil.setUrl(Url.COMMISSION)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .execute(new HttpListener<CommissionBean>() {
                    @Override
                    public void onError(Exception e) {
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    public void onSuccess(CommissionBean bean) {
                        LoadDialog.dismiss(mContext);
                        showToast(bean.getMessage());
                        if (bean.getFlag() == 1) {
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                commissionAdapter.addAll(bean.getData().getRecords());
                                commissionAdapter.notifyDataSetChanged();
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
     * Called by the view binder's debounced listener on the left title-bar view; finish closes
     * this screen.
     */
    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
