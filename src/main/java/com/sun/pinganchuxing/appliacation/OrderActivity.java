/*
 * Shows the member's orders split across five status tabs, each backed by its own OrderFragment.
 * onCreate builds the tab titles and the fragments in the same order and gives each fragment an
 * integer "state" argument. It then passes both lists to NewsTabAdapter, which feeds the
 * ViewPager. setupWithViewPager links the TabLayout to that pager, so the position of each title
 * must match the position of its fragment.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.adapter.NewsTabAdapter;
import com.sun.pinganchuxing.appliacation.fragment.OrderFragment;
import com.sun.pinganchuxing.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_tab)
    TabLayout fragmentTab;
    @BindView(R.id.fragment_vp)
    ViewPager fragmentVp;
    private NewsTabAdapter tabAdapter;
    /**
     * Tab labels handed to NewsTabAdapter; entry i labels fragmentList entry i, so the two lists
     * must stay the same length and order.
     */
    private List<String> title = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Five instances of one fragment class; they differ only by the "state" argument set in
     * onCreate before the adapter receives them.
     */
    OrderFragment payFragment = new OrderFragment();
    OrderFragment pickupFragment = new OrderFragment();
    OrderFragment returnFragment = new OrderFragment();
    OrderFragment returnedFragment = new OrderFragment();
    OrderFragment doneFragment = new OrderFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "我的订单", true);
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
        //  0: 待支付    -2：待取车    1：待还车    2：已还车    3：已完成
        Bundle bundle1 = new Bundle();
        // The state codes do not follow tab position: the second tab carries -2. A page's tab
        // index therefore cannot stand in for its state, and the mapping exists only in these
        // putInt calls.
        bundle1.putInt("state", 0);
        payFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("state", -2);
        pickupFragment.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("state", 1);
        returnFragment.setArguments(bundle3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("state", 2);
        returnedFragment.setArguments(bundle4);
        Bundle bundle5 = new Bundle();
        bundle5.putInt("state", 3);
        doneFragment.setArguments(bundle5);
        fragmentList.add(payFragment);
        fragmentList.add(pickupFragment);
        fragmentList.add(returnFragment);
        fragmentList.add(returnedFragment);
        fragmentList.add(doneFragment);
        // The list order here fixes page order. The support fragment manager lets the adapter
        // attach the fragments as pages.
        tabAdapter = new NewsTabAdapter(getSupportFragmentManager(), fragmentList, title);
        fragmentVp.setAdapter(tabAdapter);
        //将TabLayout和ViewPager关联起来。
        fragmentTab.setupWithViewPager(fragmentVp);
    }

}
