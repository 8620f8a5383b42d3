/*
 * Shows a paged list of records from Url.TIXIAN under a header view, with pull-to-refresh and
 * load-more. The base activity's hooks set the layout, style the red title bar, inflate the header
 * and send the first request. The first non-empty page builds the adapter chain; later pages
 * either replace the data (refresh) or are appended (load more). The shared entiy holds the page
 * number and size sent with each request, and isRefresh tells initData's success path whether a
 * response answers a pull-to-refresh.
 */
package com.TalmeDex.LeLing.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.TiXianAdapter;
import com.TalmeDex.LeLing.bean.TixianBean;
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
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;

import java.util.List;

public class TixianActivity extends AbActivty  {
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
    /**
     * Created in setAdapter from the first non-empty page; it stays null if that page is empty.
     */
    private TiXianAdapter tiXianAdapter;
    /**
     * Inflated once in initView and placed above the records by setAdapter.
     */
    private View head;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True from the moment a pull-to-refresh starts until its response or error ends the refresh.
     */
    private boolean isRefresh = false;
    /**
     * Request body rebuilt by each initData call; load-more only changes its page number, while
     * size stays 10.
     */
    private ListEntiy entiy;
    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_recycler);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setColor(this,res.getColor(R.color.red));
        titleBar.setBackgroundColor(res.getColor(R.color.red));
        left.setBackground(null);
        title.setText("提现记录");
        leftIcon.setImageResource(R.mipmap.back_w);
        leftText.setTextColor(res.getColor(R.color.white));
        title.setTextColor(res.getColor(R.color.white));
    }

    @Override
    protected void initView() {
        // Inflated without a parent because LRecyclerViewAdapter attaches it later as a header.
        head = View.inflate(mContext, R.layout.tixian_head,null);
    }

    @Override
    protected void initData() {
        entiy = new ListEntiy();
        entiy.setCurrent(1);
        entiy.setSize(10);
        ListEntiy.Params p = new ListEntiy.Params();
        p.setApplyId(HttpUtils.getID(mContext));
        entiy.setParams(p);
        // The page request is serialized to JSON and sent as the "data" parameter along with the
        // stored token.
        mHttpUtil.setUrl(Url.TIXIAN).setToken(HttpUtils.getToken(mContext)).post().setParmas("data", JsonUtil.getStringFromObject(entiy)).execute(new HttpListener<TixianBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
                // An error only has to stop a running refresh; after a failed first load the list
                // keeps no adapter.
                if (isRefresh) {
                    recyclerView.refreshComplete(10);
                    isRefresh = !isRefresh;
                }
            }

            @Override
            public void onSuccess(TixianBean bean) {
                LoadDialog.dismiss(mContext);
                showToast(bean.getMessage());
                if (bean.getFlag() == 1) {
                    // A null or empty page changes nothing but ending a refresh, and on the first
                    // load the list then gets no adapter.
                    if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                        if (isRefresh) {
                            tiXianAdapter.setDataList(bean.getData().getRecords());
                            tiXianAdapter.notifyDataSetChanged();
                            recyclerView.refreshComplete(10);
                            // Clearing the flag here stops the check below from ending the same
                            // refresh a second time.
                            isRefresh = isRefresh ? false : true;
                        }else {
                            // First load: no adapter exists yet, so one is built with these
                            // records.
                            setAdapter(bean.getData().getRecords());
                        }
                    }
                }
                // Reached after a flag other than 1, an empty page or a non-refresh load; a
                // pending refresh must still be ended so its indicator stops.
                if (isRefresh) {
                    recyclerView.refreshComplete(10);
                    isRefresh = !isRefresh;
                }
            }
        });
    }

    /**
     * Wraps the records adapter in LRecyclerViewAdapter so the header sits above the rows, then
     * enables pull-to-refresh and load-more, which is why both gestures only work once a first
     * page has arrived.
     */
    private void setAdapter(List<TixianBean.DataBean.RecordsBean> list) {
        tiXianAdapter = new TiXianAdapter(mContext);
        tiXianAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(tiXianAdapter);
        mLRecyclerViewAdapter.addHeaderView(head);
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
                isRefresh = true;
                // initData then builds a new entiy at page 1, so the next load-more after a
                // refresh asks for page 2.
                entiy.setCurrent(1);
                initData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before sending; e.g. after the first page, the first
                // load-more sends current 2 and the next one 3.
                entiy.setCurrent(entiy.getCurrent() + 1);
                getLoadData();
            }
        });
    }

    /**
     * Appends the next page to the adapter created by setAdapter, which exists here because
     * load-more is enabled only there. An error, a flag other than 1 or an empty page marks the
     * list as having no more data.
     */
    private void getLoadData() {
        mHttpUtil.setUrl(Url.TIXIAN).setToken(HttpUtils.getToken(mContext)).setParmas("data", JsonUtil.getStringFromObject(entiy)).execute(new HttpListener<TixianBean>() {
            @Override
            public void onError(Exception e) {
                recyclerView.setNoMore(true);
            }

            @Override
            public void onSuccess(TixianBean bean) {
                LoadDialog.dismiss(mContext);
                showToast(bean.getMessage());
                if (bean.getFlag() == 1) {
                    if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                        tiXianAdapter.addAll(bean.getData().getRecords());
                        tiXianAdapter.notifyDataSetChanged();
                        // 10 matches the page size that initData puts in the request.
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

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

}
