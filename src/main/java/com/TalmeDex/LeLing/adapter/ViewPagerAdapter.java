/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, and takes each page's
 * title from the tab entry at the same index.
 */
package com.TalmeDex.LeLing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> data;


    public ViewPagerAdapter(FragmentManager fm,ArrayList<CustomTabEntity> data, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.data=data;

    }



    @Override
    public int getCount() {
        // The page count comes only from the fragment list, so the tab data needs at least as many
        // entries, or getPageTitle throws for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getTabTitle();
    }
   @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter calls getItem only when it has no
        // fragment for that position yet.
        return fragments.get(position);
    }
}
