/*
 * Adds tab titles to HomeAdapter's fragment pages, matching each title to a page by index.
 */
package com.sun.pinganchuxing.appliacation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 带标题的Tab适配器
 */
public class NewsTabAdapter extends HomeAdapter {
    private List<String> titles;

    /**
     * titles needs at least as many entries as fragments, or getPageTitle throws for the extra
     * pages.
     */
    public NewsTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
