/*
 * Lists the user's team members in a paged pull-to-refresh list and shows their total count.
 * initData posts page 1 of size 10 for the current user id, and on the first success setAdapter
 * creates the adapter. A pull refresh sets isRefresh and reruns initData, whose reply then
 * replaces the adapter data instead. Load-more advances the page on the shared entiy, and
 * getLoadData appends the results, marking the list as ended when a page is empty or fails.
 * isRefresh decides whether the blocking dialog shows and whether a reply creates or updates the
 * list.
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
import com.TalmeDex.LeLing.adapter.MyGroupAdapter;
import com.TalmeDex.LeLing.bean.MyGroupBean;
import com.TalmeDex.LeLing.entiy.MyGroupEntiy;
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

public class MyGroupActivity extends AbActivty {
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
    @Bind(R.id.allnum)
    TextView allnum;
    @Bind(R.id.list)
    LRecyclerView recyclerView;
    private MyGroupAdapter myGroupAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True only while a pull refresh is in flight; it is false for the first load, so the dialog
     * shows only then.
     */
    private boolean isRefresh=false;
    /**
     * Request body shared by initData and getLoadData; initData rebuilds it, which is how a
     * refresh resets the page number to 1.
     */
    private MyGroupEntiy entiy;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_mygroup);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setColor(this,res.getColor(R.color.red));
        title.setText("我的会员");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if(!isRefresh){
            LoadDialog.show(mContext);
        }
        // Example: after two load-mores current is 3; a pull refresh replaces entiy, so the next
        // request asks for page 1, and a later load-more asks for page 2.
        entiy = new MyGroupEntiy();
        entiy.setCurrent(1);
        entiy.setSize(10);
        MyGroupEntiy.ParamsBean paramsBean = new MyGroupEntiy.ParamsBean();
        paramsBean.setId(HttpUtils.getID(mContext));
        entiy.setParams(paramsBean);
        // The whole entiy goes as one JSON string under the form field data, together with the
        // login token.
        mHttpUtil.setUrl(Url.MYGROUP)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data",JsonUtil.getStringFromObject(entiy))
                .post()
                .execute(new HttpListener<MyGroupBean>() {
                    @Override
                    public void onError(Exception e) {
                        showMsg();
                    }

                    @Override
                    public void onSuccess(MyGroupBean bean) {
                        LoadDialog.dismiss(mContext);
                        if(bean.getFlag()==1){
                            // The total is set before the records check, so it shows even when the
                            // records list is empty.
                            allnum.setText(""+bean.getData().getParams().getTotalSon());
                            if(bean.getData().getRecords()!=null&&bean.getData().getRecords().size()>0){
                                // On refresh the adapter from the first load already exists, so
                                // its list is replaced in place; refreshComplete gets 10, the page
                                // size set above.
                                if(isRefresh){
                                    myGroupAdapter.setDataList(bean.getData().getRecords());
                                    myGroupAdapter.notifyDataSetChanged();
                                    recyclerView.refreshComplete(10);
                                    // isRefresh is true in this branch, so this sets it back to
                                    // false.
                                    isRefresh=isRefresh?false:true;
                                }else{
                                    // The first successful load builds the adapter and list
                                    // settings once; later replies reuse them.
                                    setAdapter(bean.getData().getRecords());
                                }
                            }else{
                                showMsg();
                            }
                        }else{
                            showMsg();
                        }
                    }
                });
    }

    /**
     * Wraps MyGroupAdapter in the LRecyclerViewAdapter that LRecyclerView takes as its adapter,
     * then turns on both pull refresh and load-more.
     */
    private void setAdapter(List<MyGroupBean.DataBean.RecordsBean> list) {
        myGroupAdapter = new MyGroupAdapter(mContext);
        myGroupAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myGroupAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(24);
        recyclerView.setLoadingMoreProgressStyle(6);
        recyclerView.setFooterViewColor(R.color.gray, R.color.gray, R.color.white);
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                initData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so a failed or empty page still
                // leaves current incremented.
                entiy.setCurrent(entiy.getCurrent()+1);
                getLoadData();
            }
        });
    }
    /**
     * Appends the next page to myGroupAdapter, so it relies on setAdapter having already run on a
     * first successful load.
     */
    private void getLoadData(){
        mHttpUtil.setUrl(Url.MYGROUP)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data",JsonUtil.getStringFromObject(entiy))
                .post()
                .execute(new HttpListener<MyGroupBean>() {
                    @Override
                    public void onError(Exception e) {
                        // A failure here ends paging by marking no more pages rather than
                        // retrying.
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    public void onSuccess(MyGroupBean bean) {
                        LoadDialog.dismiss(mContext);
                        if (bean.getFlag() == 1) {
                            if(bean.getData().getRecords()!=null&&bean.getData().getRecords().size()>0){
                                myGroupAdapter.addAll(bean.getData().getRecords());
                                myGroupAdapter.notifyDataSetChanged();
                                recyclerView.refreshComplete(10);
                            }else{
                                recyclerView.setNoMore(true);
                            }
                        }else{
                            recyclerView.setNoMore(true);
                        }
                    }
                });
    }
    /**
     * Common failure path: it always hides the dialog. After a failed refresh it also shows a
     * toast, ends the refresh and clears isRefresh, so the next initData runs like a first load.
     */
    private void showMsg(){
        LoadDialog.dismiss(mContext);
        if(isRefresh){
            showToast("刷新失败");
            recyclerView.refreshComplete(10);
            isRefresh=false;
        }
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
