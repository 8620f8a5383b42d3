/*
 * Builds the home screen from one GET to the banner endpoint, which supplies the scrolling
 * announcement texts, the image carousel and the shop list. initView inflates a header holding the
 * carousel and the announcement view, plus a footer; both are attached to the list when setAdapter
 * first builds it. The first load creates the adapter. When the refresh listener sets isRefresh
 * and reruns initData, setAdapter only swaps the shop data and ends the refresh, while the banner
 * and announcements are set up again.
 */
package com.TalmeDex.LeLing.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.HomeAdapter;
import com.TalmeDex.LeLing.bean.BannerBean1;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.Url;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbBaseFragment;
import com.project.lib.http.HttpUtil;
import com.project.lib.http.ViewPagerNetworkImagelayoutHolderView;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AbBaseFragment {


    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View headView;
    private View bottom;
    private HomeAdapter homeAdapter;
    /**
     * Set by the refresh listener so the next successful load updates the existing adapter instead
     * of building a new one.
     */
    private boolean isRefresh;
    private ConvenientBanner convenientBanner;
    private VerticalTextview broadcast;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        setContext();
        recyclerView = findView(R.id.recyclerview);
        // The header and footer are inflated once here and reused; setAdapter attaches them only
        // on the first build.
        headView = View.inflate(mContext, R.layout.item_home_head, null);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        broadcast = (VerticalTextview) headView.findViewById(R.id.broadcast);
        TextView more = (TextView) headView.findViewById(R.id.more);
        bottom = View.inflate(mContext, R.layout.item_home_bottoom, null);

    }

    @Override
    protected void initData() {
        // Any failure, including a flag other than 1, just closes the dialog and leaves the screen
        // as it was.
        LoadDialog.show(getContext());
        HttpUtil.getInstance(mContext).setUrl(Url.BANNER)
                .get().execute(new HttpListener<BannerBean1>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(getContext());

            }

            @Override
            public void onSuccess(BannerBean1 bannerBean1) {
                LoadDialog.dismiss(getContext());
                if (bannerBean1.getFlag() == 1) {
                    setBroadcast(bannerBean1.getData().getAd());
                    setBanner(bannerBean1.getData().getBanner());
                    setAdapter(bannerBean1.getData().getShop());
                }
            }
        });
    }

    private void setBanner(List<BannerBean1.DataBean.BannerBean> banner) {
        List<String> imageStrings = new ArrayList<>();
        // Collects only the picture paths; the carousel loads each image through
        // ViewPagerNetworkImagelayoutHolderView.
        for (int i = 0; i < banner.size(); i++) {
            imageStrings.add(banner.get(i).getPicturePath());
        }
        //网络的
        convenientBanner.setPages(new CBViewHolderCreator<ViewPagerNetworkImagelayoutHolderView>() {
            @Override
            public ViewPagerNetworkImagelayoutHolderView createHolder() {
                return new ViewPagerNetworkImagelayoutHolderView();
            }
        }, imageStrings)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5_000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                }).setCanLoop(true);
        // Replaces the page transition with a stacked effect. The carousel advances every 5000 ms
        // and loops, and its click listener does nothing.
        convenientBanner.getViewPager().setPageTransformer(true, new StackTransformer());

    }

    private void setBroadcast(List<BannerBean1.DataBean.AdBean> ad) {
        ArrayList<String> adList = new ArrayList<>();
        // Only each ad's content text is shown, in the order the server returns.
        for (BannerBean1.DataBean.AdBean adBean : ad) {
            adList.add(adBean.getContent());
        }
        broadcast.setTextList(adList);
        // Each text stays for 3000 ms, and the scroll to the next text takes 1000 ms.
        broadcast.setTextStillTime(3000);
        //设置文字上下切换时间
        broadcast.setAnimTime(1000);
        //设置文字上下滚动
        broadcast.startAutoScroll();
    }

    public void setAdapter(List<BannerBean1.DataBean.ShopBean> shopBeanList) {
        // The refresh path relies on homeAdapter having been built by an earlier successful load.
        if (isRefresh) {
            homeAdapter.setDataList(shopBeanList);
            homeAdapter.notifyDataSetChanged();
            recyclerView.refreshComplete(10);
            // Toggles true to false, which ends the refresh.
            isRefresh = isRefresh ? false : true;
        } else {
            homeAdapter = new HomeAdapter(mContext);
            homeAdapter.setDataList(shopBeanList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(homeAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The header is added before the adapter is set on the list, and the footer after.
            mLRecyclerViewAdapter.addHeaderView(headView);
            recyclerView.setAdapter(mLRecyclerViewAdapter);
            // Pull-refresh and load-more are turned off because the whole home payload arrives in
            // one response.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);
            mLRecyclerViewAdapter.addFooterView(bottom);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reruns the full home request, so the carousel and announcements are configured
                // again along with the shop list.
                isRefresh = true;
                initData();
            }
        });
    }

}
