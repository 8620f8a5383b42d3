/*
 * Shows the reviews for the category id passed in the intent as a paged list, ten per request.
 * initData requests page one: the first non-empty result builds the adapter and turns on
 * pull-to-refresh and load-more, and after a pull-to-refresh the same call replaces the adapter's
 * data instead. Load-more advances the page number in the shared commentEntiy and getLoadData
 * appends the next page. isRefresh marks a running pull-to-refresh; it hides the loading dialog,
 * picks the replace path, and showMsg clears it when a refresh fails or comes back empty.
 */
package com.TalmeDex.LeLing.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.CommentAdapter;
import com.TalmeDex.LeLing.bean.CommentListBean;
import com.TalmeDex.LeLing.entiy.CommentEntiy;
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

public class CommentListActivity extends AbActivty {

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
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True only between a pull-to-refresh and its result; it chooses between building the list and
     * replacing its data.
     */
    private boolean isRefresh = false;
    private CommentAdapter commentAdapter;
    /**
     * Request body shared by first load, refresh and load-more; its current page is the paging
     * state.
     */
    private CommentEntiy commentEntiy;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_recycler);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("商品评价");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A pull-to-refresh already shows the list's own indicator, so the dialog is shown only on
        // the first load.
        if (!isRefresh) {
            LoadDialog.show(mContext);
        }
        // A new request object on each call resets paging to page one, so a refresh starts from
        // the top.
        commentEntiy = new CommentEntiy();
        CommentEntiy.ParamsBean dataBean = new CommentEntiy.ParamsBean();
        dataBean.setCategoryId(getIntent().getStringExtra("id"));
        commentEntiy.setCurrent(1);
        commentEntiy.setSize(10);
        commentEntiy.setParams(dataBean);
        mHttpUtil.setUrl(Url.COMMENT).setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(commentEntiy)).post()
                .execute(new HttpListener<CommentListBean>() {
                    @Override
                    public void onError(Exception e) {
                        showMsg();
                    }

                    @Override
                    public void onSuccess(CommentListBean bean) {
                        LoadDialog.dismiss(mContext);
                        if (bean.getFlag() == 1) {
                            // An empty or missing record list counts as a failure; on the first
                            // load showMsg only closes the dialog and no adapter is built.
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                if (isRefresh) {
                                    commentAdapter.setDataList(bean.getData().getRecords());
                                    commentAdapter.notifyDataSetChanged();
                                    // Ends the refresh indicator, passing the page size of 10.
                                    recyclerView.refreshComplete(10);
                                    // Always clears the flag here, since this branch runs only
                                    // while isRefresh is true.
                                    isRefresh = isRefresh ? false : true;
                                } else {
                                    setAdapter(bean.getData().getRecords());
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

    /**
     * Runs once, on the first non-empty load; it builds the adapter and enables both
     * pull-to-refresh and load-more.
     */
    private void setAdapter(List<CommentListBean.DataBean.RecordsBean> list) {
        commentAdapter = new CommentAdapter(mContext);
        commentAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(24);
        recyclerView.setLoadingMoreProgressStyle(6);
        int footerTextColor = R.color.gray;
        int footerArrowColor = R.color.gray;
        int footerBgColor = R.color.white;

        recyclerView.setFooterViewColor(footerTextColor, footerArrowColor, footerBgColor);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                initData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number rises before the request, so after the first page the first
                // load-more asks for page 2; a failure leaves it advanced.
                commentEntiy.setCurrent(commentEntiy.getCurrent() + 1);
                getLoadData();
            }
        });
    }

    private void getLoadData() {
        mHttpUtil.setUrl(Url.COMMENT).setToken("")
                .setParmas("data", JsonUtil.getStringFromObject(commentEntiy)).post()
                .execute(new HttpListener<CommentListBean>() {
                    @Override
                    public void onError(Exception e) {
                        // Any failure ends paging by marking the list as having no more items.
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    public void onSuccess(CommentListBean bean) {
                        LoadDialog.dismiss(mContext);
                        if (bean.getFlag() == 1) {
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                // New records are appended after those already shown.
                                commentAdapter.addAll(bean.getData().getRecords());
                                commentAdapter.notifyDataSetChanged();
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
     * Shared failure path for initData: always closes the dialog, but shows the toast and ends the
     * refresh indicator only during a pull-to-refresh.
     */
    private void showMsg() {
        LoadDialog.dismiss(mContext);
        if (isRefresh) {
            showToast("刷新失败");
            recyclerView.refreshComplete(10);
            isRefresh = false;
        }
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
