/*
 * Shows orders in six swipeable tabs, each an AllOrderFragment set up with its own code by setPos.
 * initData builds the fragments in tab order, hands them to ViewPagerAdapter on the SViewPager,
 * links the SlidingTabLayout and opens the tab given by the intent's pos extra. Tab labels come
 * from titles at the same index, so titles and fragments must stay the same length and order.
 */
package com.TalmeDex.LeLing.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.fragment.AllOrderFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.project.framelib.base.AbActivty;
import com.project.framelib.base.AbBaseFragment;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.StatusBarUtil;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;

/**
 * class description：  订单界面
 */

public class OrderActivity extends AbActivty {


    @Bind(R.id.left_icon)
    ImageView leftIcon;
    @Bind(R.id.left_text)
    TextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.viewpager)
    SViewPager viewpager;

    /**
     * Index i labels fragments.get(i); both hold six entries.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价", "退货/售后"};
    private ArrayList<AbBaseFragment> fragments;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        SlidingTabLayout tabLayout_5 = (SlidingTabLayout) findViewById(R.id.tl_5);
        // pos is a tab index, 0 for the first tab when the extra is missing.
        int pos = getIntent().getIntExtra("pos", 0);
        fragments = new ArrayList<>();
        AllOrderFragment fragment1 = new AllOrderFragment();
        // Each fragment gets a different code in tab order, matching the labels in titles.
        fragment1.setPos(-1);
        fragments.add(fragment1);
        AllOrderFragment fragment2 = new AllOrderFragment();
        fragment2.setPos(100);
        fragments.add(fragment2);
        AllOrderFragment fragment3 = new AllOrderFragment();
        fragment3.setPos(101);
        fragments.add(fragment3);
        AllOrderFragment fragment4 = new AllOrderFragment();
        fragment4.setPos(102);
        fragments.add(fragment4);
        AllOrderFragment fragment5 = new AllOrderFragment();
        fragment5.setPos(103);
        fragments.add(fragment5);
        AllOrderFragment fragment6 = new AllOrderFragment();
        fragment6.setPos(20);
        fragments.add(fragment6);

        viewpager.setCanScroll(true);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Up to four pages on each side of the current one stay alive, so from the first tab pages
        // 1 to 4 are kept and the sixth is rebuilt.
        viewpager.setOffscreenPageLimit(4);
        // This comes after setAdapter so the tab strip can read page count and titles from the
        // adapter.
        tabLayout_5.setViewPager(viewpager);
        tabLayout_5.setCurrentTab(pos);
    }


    /**
     * Only the left id is handled, which closes the screen.
     */
    @OnClick({R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

        }
    }

    /**
     * getItem and getCount read the activity's fragments field rather than the constructor
     * argument, so that field must be filled before the adapter is used.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm, ArrayList<AbBaseFragment> fragments) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LogUtil.d("TAG", position + "``");
            // Works only while position is below the length of titles, six here.
            return titles[position];
        }
    }
}
