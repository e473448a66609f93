/*
 * Builds a tabbed order screen with five fixed-width tabs over a ViewPager, where each page is an
 * OrderFragment that is told which order status to show through a "state" integer in its
 * arguments. The title list and the fragment list are filled in the same order and handed together
 * to NewsTabAdapter, which drives the ViewPager. setupWithViewPager then ties tab selection to
 * page swipes. All set-up happens in initViewsAndEvents, and the visibility and teardown hooks do
 * nothing.
 */
package com.sun.pinganchuxing.appliacation.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.adapter.NewsTabAdapter;
import com.sun.pinganchuxing.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderStateFragment extends BaseFragment {

    @BindView(R.id.fragment_tab)
    TabLayout fragmentTab;
    @BindView(R.id.fragment_vp)
    ViewPager fragmentVp;
    /**
     * Page titles, matched by index with fragmentList, so position 0 is the first tab.
     */
    private List<String> title = new ArrayList<>();
    private NewsTabAdapter tabAdapter;
    List<Fragment> fragmentList = new ArrayList<>();


    /**
     * There is one OrderFragment per status tab, created along with the host fragment. Each gets
     * its own arguments Bundle in initViewsAndEvents before it is handed to the adapter.
     */
    OrderFragment payFragment = new OrderFragment();
    OrderFragment pickupFragment = new OrderFragment();
    OrderFragment returnFragment = new OrderFragment();
    OrderFragment returnedFragment = new OrderFragment();
    OrderFragment doneFragment = new OrderFragment();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_state_order;
    }

    @Override
    protected void initViewsAndEvents(View v) {
        // MODE_FIXED spreads all five tabs across the width instead of making them scroll.
        fragmentTab.setTabMode(TabLayout.MODE_FIXED);

        fragmentTab.addTab(fragmentTab.newTab().setText("待支付"));
        fragmentTab.addTab(fragmentTab.newTab().setText("待取车"));
        fragmentTab.addTab(fragmentTab.newTab().setText("待还车"));
        fragmentTab.addTab(fragmentTab.newTab().setText("已还车"));
        fragmentTab.addTab(fragmentTab.newTab().setText("已完成"));


        title.add("待支付");
        title.add("待取车");
        title.add("待还车");
        title.add("已还车");
        title.add("已完成");
        // Each Bundle carries a "state" key for the matching page. The values do not follow tab
        // order (the second tab gets -2), so reordering tabs means moving these numbers along with
        // them.
        Bundle bundle = new Bundle();
        bundle.putInt("state", 0);
        payFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("state", -2);
        pickupFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("state", 1);
        returnFragment.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("state", 2);
        returnedFragment.setArguments(bundle3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("state", 3);
        doneFragment.setArguments(bundle4);
        // The order of these adds sets the page order and must match the title list above, or a
        // tab would label the wrong page.
        fragmentList.add(payFragment);
        fragmentList.add(pickupFragment);
        fragmentList.add(returnFragment);
        fragmentList.add(returnedFragment);
        fragmentList.add(doneFragment);

        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows it.
        tabAdapter = new NewsTabAdapter(getChildFragmentManager(), fragmentList, title);
        //给ViewPager设置适配器
        fragmentVp.setAdapter(tabAdapter);
        //将TabLayout和ViewPager关联起来。
        fragmentTab.setupWithViewPager(fragmentVp);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void DestoryViewAndThing() {

    }
}
