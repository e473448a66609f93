/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.sun.pinganchuxing.appliacation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页适配器
 */
public class HomeAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * The list is stored as given rather than copied; its size is the page count, so changes to it
     * must be followed by notifying the pager.
     */
    public HomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
