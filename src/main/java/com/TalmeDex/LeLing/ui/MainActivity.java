/*
 * Main screen with a bottom tab bar driving a pager of three fragments that cannot be swiped.
 * initView reads the tab entries from HttpUtils.getBottomBarData, gives the same list to the bar
 * and to the adapter, and links tab selection to pager position, so the fragment order must match
 * the tab order. It also starts the version check. The back key needs a second press within two
 * seconds to close every activity.
 */
package com.TalmeDex.LeLing.ui;

import android.support.v4.app.Fragment;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.ViewPagerAdapter;
import com.TalmeDex.LeLing.fragment.HomeFragment;
import com.TalmeDex.LeLing.fragment.MineFragment;
import com.TalmeDex.LeLing.fragment.WebViewFragment;
import com.TalmeDex.LeLing.util.DownloadAPKUtil;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.base.ActivityManager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbActivty {

    private CommonTabLayout bar;
    private SViewPager viewpager;
    private long exitTime;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_main);
    }


    @Override
    protected void initTitle() {
        StatusBarUtil.setStatusBarTextColor(this);
    }

    @Override
    protected void initView() {
        bar = viewById(R.id.bar);
        viewpager = viewById(R.id.viewpager);
        ArrayList<CustomTabEntity> mTabEntities = HttpUtils.getBottomBarData();
        bar.setTabData(mTabEntities);
        initTab(mTabEntities);
        DownloadAPKUtil.getServiceVersion(mContext, Url.VERSION, null);
    }

    @Override
    protected void initData() {
    }

    private void initTab(final ArrayList<CustomTabEntity> mTabEntities) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WebViewFragment());
        fragments.add(new MineFragment());
        // Swiping is turned off, so only the tab bar changes pages.
        viewpager.setCanScroll(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mTabEntities, fragments);
        viewpager.setAdapter(adapter);
        bar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position n shows fragment n: 0 is HomeFragment, 1 WebViewFragment, 2
                // MineFragment.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int downBack() {
        // A first press, or one more than 2000 ms after the last toast, only warns and records the
        // time; a second press inside that window finishes all activities through ActivityManager.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().finishAll();
        }
        return 0;
    }
}
