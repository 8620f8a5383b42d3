/*
 * Shows a paged member list for a drill-down stack of user ids. uids starts with the stored user
 * id, and initData always requests page 1 of the list for the last id. Tapping a row's look pushes
 * that row's id and reloads, while back or left pops one and reloads, finishing the screen once
 * only the root id remains. Pull-to-refresh sets isRefresh so initData swaps data into the
 * existing adapters. Load-more advances the request's page and appends rows, and any other
 * successful load rebuilds the adapters through setAdapter.
 */
package com.TalmeDex.LeLing.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.GroupDetailsAdapter;
import com.TalmeDex.LeLing.bean.GroupDetailsBean;
import com.TalmeDex.LeLing.entiy.UserNextList;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.PermissionUtils;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoLevelDetailsActivity extends AbActivty {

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
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.list)
    LRecyclerView recyclerView;



    /**
     * Opened in initView on Url.SP_USER; supplies the root user id and the token sent with every
     * request.
     */
    private SharedPreferencesUtil sp;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private GroupDetailsAdapter groupAdapter;

    /**
     * Drill-down stack: the first entry is the logged-in user's id and the last entry is the user
     * whose members are listed.
     */
    private List<String> uids;


    private String uid;
    private String token;
    /**
     * The request object shared by initData and loadData; initData replaces it with a fresh one at
     * page 1, so paging restarts on every reload.
     */
    private UserNextList transction;



    /**
     * Header inflated once and reused across adapter rebuilds; its num view shows the total member
     * count.
     */
    private View headView;
    private TextView num;
    private String phone;

    private int level;
    private String url;
    /**
     * Counts load-more calls only; the page actually requested is tracked in transction's current
     * value.
     */
    private int page=1;
    /**
     * True only between a pull-to-refresh and its response; every response path that sees it true
     * calls refreshComplete and flips it back to false.
     */
    private boolean isRefresh=false;
    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_group_info_level_details);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        StatusBarUtil.setStatusBarTextColor(this);
        StatusBarUtil.setColor(this,res.getColor(R.color.status_bar),0);
        left_icon.setImageResource(R.mipmap.back_b);
        title.setTextColor(res.getColor(R.color.black));
    }

    @Override
    protected void initView() {
        // Reassigns the field with the same id the binder already resolved.
        recyclerView = (LRecyclerView) findViewById(R.id.list);
        sp = SharedPreferencesUtil.instance(mContext, Url.SP_USER);
        // Inflated with no parent so the list wrapper can attach it as a header.
        headView= View.inflate(mContext, R.layout.item_group_head,null);
        num=(TextView)headView.findViewById(R.id.num);
        uid=sp.getString(Url.SP_USER_ID);
        uids=new ArrayList<>();
        // Seeds the stack with the root id; the back handlers never pop below this single entry.
        uids.add(uid);
    }

    @Override
    protected void initData() {
        title.setText("会员列表");
        // The token is re-read on every call, so a token saved to preferences later is picked up
        // on the next reload.
        token=sp.getString(Url.SP_USER_TOKEN);

        // A refresh already shows the pull indicator, so the blocking dialog is only used for the
        // other loads.
        if(!isRefresh){
            LoadDialog.show(mContext);
        }
        transction = new UserNextList();
        // Page size 10 matches the count later passed to refreshComplete.
        transction.setSize(10);
        transction.setCurrent(1);
        UserNextList.Params params = new UserNextList.Params();
        // Always queries the id on top of the stack, e.g. [root, A] requests A's members.
        params.setId(uids.get(uids.size()-1));
        transction.setParams(params);
        mHttpUtil
                .setUrl(Url.GROUP_LIST1)
                .setParmas("data", JsonUtil.getStringFromObject(transction))
                .setToken(token)
                .post()
                .execute(new HttpListener<GroupDetailsBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                        // On failure a pending refresh is closed and its flag reset, then the
                        // empty view replaces the list.
                        if(isRefresh){
                            recyclerView.refreshComplete(10);
                            isRefresh=!isRefresh;
                        }
                        recyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(GroupDetailsBean bean) {
                        LoadDialog.dismiss(mContext);
                        if(bean.getFlag()==1){
                            if(bean.getData().getRecords()!=null&&bean.getData().getRecords().size()>0){
                                recyclerView.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                // The header shows the server's total, not the size of this page.
                                num.setText(bean.getData().getTotal()+"");
                                if(isRefresh){
                                    // The refresh path reuses groupAdapter and
                                    // mLRecyclerViewAdapter, so they must already exist from an
                                    // earlier setAdapter call.
                                    groupAdapter.setDataList(bean.getData().getRecords());
                                    mLRecyclerViewAdapter.notifyDataSetChanged();
                                    recyclerView.refreshComplete(10);
                                    isRefresh= !isRefresh;
                                }else{
                                    // First loads, drill-downs and back steps all build fresh
                                    // adapters, replacing the previous list.
                                    setAdapter(bean.getData().getRecords());
                                }
                            }else{
                                recyclerView.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                                if(isRefresh){
                                    recyclerView.refreshComplete(10);
                                    isRefresh= !isRefresh;
                                }
                            }
                        }else{
                            recyclerView.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                            if(isRefresh){
                                recyclerView.refreshComplete(10);
                                isRefresh= !isRefresh;
                            }
                            // On a non-1 flag the server message is shown as a toast after the
                            // empty view is displayed.
                            showToast(bean.getMessage());
                        }
                    }
                });
    }

    public void setAdapter(List<GroupDetailsBean.DataBean.RecordsBean> list) {
        // level is never assigned in this class, so it stays 0 and the adapter receives 0 - 1 =
        // -1.
        groupAdapter = new GroupDetailsAdapter(this,level-1);
        groupAdapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(groupAdapter);
        // Adds the shared header to the new wrapper so the total sits above the rows.
        if (!mLRecyclerViewAdapter.isHeader(1)) {
            mLRecyclerViewAdapter.addHeaderView(headView);
        }
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setFooterViewColor(R.color.gray, R.color.gray, R.color.white);
        groupAdapter.setOnClickListener(new GroupDetailsAdapter.ILookOnClickListener() {
            @Override
            public void onLookClick(int position, GroupDetailsBean.DataBean.RecordsBean bean) {
                uids.add(bean.getId());
                initData();
            }
        });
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
                // page is incremented, but loadData takes the page to request from transction.
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {//返回后若已有拨号权限则拨打电话
            // Dials phone with ACTION_CALL only when CALL_PHONE is granted; otherwise the result
            // is ignored.
            if (PermissionUtils.checkPermission(mContext, Manifest.permission.CALL_PHONE)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }
    }

    private void loadData() {
        // Advances from the current page: a fresh initData sets 1, so the first load-more asks for
        // 2, then 3.
        transction.setCurrent(transction.getCurrent()+1);
        mHttpUtil
                .setUrl(Url.GROUP_LIST1)
                .setParmas("data", JsonUtil.getStringFromObject(transction))
                .setToken(token)
                .post()
                .execute(new HttpListener<GroupDetailsBean>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed page stops further load-more attempts until the next reload
                        // builds a new request.
                        recyclerView.setNoMore(true);
                    }

                    @Override
                    public void onSuccess(GroupDetailsBean bean) {
                        LoadDialog.dismiss(mContext);
                        if(bean.getFlag()==1){
                            if(bean.getData().getRecords()!=null&&bean.getData().getRecords().size()>0){
                                groupAdapter.addAll(bean.getData().getRecords());
                                // Appended rows end the load-more state; the wrapper is notified
                                // so the new rows and footer redraw.
                                recyclerView.refreshComplete(10);
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }else{
                                // An empty page ends paging, since the list holds no more records
                                // for this id.
                                recyclerView.setNoMore(true);
                            }
                        }else{
                            recyclerView.setNoMore(true);
                        }
                    }
                });
    }


    @OnClick({R.id.left})
    public void onViewClicked() {

        // Back pops one level: [root, A, B] becomes [root, A] and reloads A's list; with only
        // [root] left the screen finishes.
        if(uids!=null&&uids.size()>1){
            uids.remove(uids.size()-1);
            initData();
        }else{
            finish();
        }

    }

    @Override
    protected int downBack() {
        // Same pop-or-finish rule as the left button, so system back and the title bar behave
        // alike.
        if(uids!=null&&uids.size()>1){
            uids.remove(uids.size()-1);
            initData();
        }else{
            finish();
        }
        return 0;
    }
}
