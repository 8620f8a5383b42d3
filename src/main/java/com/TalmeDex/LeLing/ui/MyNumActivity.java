/*
 * Shows the user's points history as a paged list with a header row. initData posts a ListEntiy
 * (page, size 10, customer id) as JSON to Url.MYNUM; the first non-empty result builds the adapter
 * through setAdapter. Pull-to-refresh sets isRefresh and reruns initData, which then replaces the
 * adapter's data. Load-more advances the page and getLoadData appends records. head must be
 * inflated in initView before setAdapter runs, and the listeners rely on entiy having been created
 * by initData.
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
import com.TalmeDex.LeLing.adapter.MyNumAdapter;
import com.TalmeDex.LeLing.bean.MyNumBean;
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

/**
 * 我的积分
 */
public class MyNumActivity extends AbActivty {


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
     * Stays null until the first non-empty load reaches setAdapter; the refresh and load-more
     * paths use it directly.
     */
    private MyNumAdapter myNumAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ListEntiy entiy;
    private View head;
    /**
     * Set by the refresh listener before initData runs and cleared in the callbacks once the
     * refresh indicator is stopped.
     */
    private boolean isRefresh = false;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_recycler);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setColor(this, res.getColor(R.color.red));
        titleBar.setBackgroundColor(res.getColor(R.color.red));
        left.setBackground(null);
        title.setText("积分明细");
        leftIcon.setImageResource(R.mipmap.back_w);
        leftText.setTextColor(res.getColor(R.color.white));
        title.setTextColor(res.getColor(R.color.white));

    }

    @Override
    protected void initView() {

        // Inflated with no parent; setAdapter adds it as the list's header row.
        head = View.inflate(mContext, R.layout.my_num_head, null);

    }

    @Override
    protected void initData() {
        // Each call makes a fresh request object on page 1, so a refresh also restarts paging:
        // after a refresh, the next load-more asks for page 2.
        entiy = new ListEntiy();
        entiy.setCurrent(1);
        entiy.setSize(10);
        ListEntiy.Params p = new ListEntiy.Params();
        p.setCid(HttpUtils.getID(mContext));
        entiy.setParams(p);
        // The token goes in with the call, and the whole request object is sent as one JSON string
        // under the key data.
        mHttpUtil.setUrl(Url.MYNUM)
                .setToken(HttpUtils.getToken(mContext))
                .post()
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .execute(new HttpListener<MyNumBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                        // The refresh indicator is stopped only for a refresh; a failed first load
                        // leaves the list with no adapter.
                        if (isRefresh) {
                            recyclerView.refreshComplete(10);
                            isRefresh = !isRefresh;
                        }

                    }

                    @Override
                    public void onSuccess(MyNumBean bean) {
                        LoadDialog.dismiss(mContext);
                        showToast(bean.getMessage());
                        // Only a flag of 1 is treated as a usable response; any other value just
                        // shows the message.
                        if (bean.getFlag() == 1) {
                            // A missing or empty record list changes nothing but ending a refresh.
                            // On the first load this leaves the list with no adapter.
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                // A refresh keeps the existing adapter and swaps in page 1's
                                // records, dropping earlier pages.
                                if (isRefresh) {
                                    myNumAdapter.setDataList(bean.getData().getRecords());
                                    myNumAdapter.notifyDataSetChanged();

                                    recyclerView.refreshComplete(10);
                                    // isRefresh is true here, so this sets it to false and the
                                    // check below is skipped, which stops refreshComplete from
                                    // running a second time.
                                    isRefresh = !isRefresh ? true : false;

                                } else {
                                    // The first successful load builds the adapter instead.
                                    setAdapter(bean.getData().getRecords());
                                }

                            }

                        }
                        // Ends a refresh whose response had a flag other than 1 or no records.
                        if (isRefresh) {
                            recyclerView.refreshComplete(10);
                            isRefresh = !isRefresh;
                        }
                    }

                });

    }

    /**
     * Wraps MyNumAdapter in LRecyclerViewAdapter, which holds the head view and the refresh and
     * load-more rows. Pull-refresh and load-more are switched on only here, after data first
     * arrives.
     */
    private void setAdapter(List<MyNumBean.DataBean.RecordsBean> list) {
        myNumAdapter = new MyNumAdapter(mContext);
        myNumAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myNumAdapter);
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
                // The flag must be set before initData so its callbacks take the replace-data
                // branch.
                isRefresh = true;
                entiy.setCurrent(1);
                initData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, for example from 1 to 2 with size 10.
                entiy.setCurrent(entiy.getCurrent() + 1);
                getLoadData();
            }
        });
    }

    /**
     * Sends the current entiy, whose page was just advanced, and appends what comes back.
     */
    private void getLoadData() {
        mHttpUtil.setUrl(Url.MYNUM).setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .execute(new HttpListener<MyNumBean>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed page turns on the no-more state; the page number in entiy stays
                        // advanced.
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    public void onSuccess(MyNumBean bean) {
                        LoadDialog.dismiss(mContext);
                        showToast(bean.getMessage());
                        if (bean.getFlag() == 1) {
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                // Records are appended after those already shown, and
                                // refreshComplete ends the loading footer.
                                myNumAdapter.addAll(bean.getData().getRecords());
                                myNumAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete(10);
                            } else
                                recyclerView.setNoMore(true);

                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }

                });
    }


    /**
     * Bound to the left title-bar area through the view binder; it closes the screen.
     */
    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }


}
