/*
 * Shows two tabs, messages and activities, as pages of a ViewPager backed by HomeAdapter. Tapping
 * a tab label moves the pager. Each page change, whether swiped or tapped, restyles the two labels
 * so that only the selected one is highlighted. The listener is removed when the activity is
 * destroyed.
 */
package com.sun.pinganchuxing.appliacation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.adapter.HomeAdapter;
import com.sun.pinganchuxing.appliacation.fragment.HuoDongFragment;
import com.sun.pinganchuxing.appliacation.fragment.MessageFragment;
import com.sun.pinganchuxing.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_xiaoxi)
    TextView messageXiaoxi;
    @BindView(R.id.message_huodong)
    TextView messageHuodong;
    @BindView(R.id.fragment_vp)
    ViewPager fragmentVp;

    HomeAdapter adapter;
    MessageFragment messageFragment = new MessageFragment();
    HuoDongFragment huoDongFragment = new HuoDongFragment();
    /**
     * The order sets the page indices: 0 for messages and 1 for activities, matching both
     * onPageSelected and onViewClicked.
     */
    List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "", true);
        list.add(messageFragment);
        list.add(huoDongFragment);

        adapter = new HomeAdapter(getSupportFragmentManager(), list);
        fragmentVp.setAdapter(adapter);
        fragmentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected label gets the drawable background and green text; the other label
                // gets no background and white text.
                switch (position) {
                    case 0:
                        messageXiaoxi.setBackgroundResource(R.drawable.messagetext_back);
                        messageXiaoxi.setTextColor(Color.rgb(86, 180, 61));
                        // Color.alpha(0) evaluates to 0, and a resource id of 0 removes the view's
                        // background.
                        messageHuodong.setBackgroundResource(Color.alpha(0));
                        messageHuodong.setTextColor(Color.rgb(255, 255, 255));
                        break;
                    case 1:
                        messageHuodong.setBackgroundResource(R.drawable.messagetext_back);
                        messageHuodong.setTextColor(Color.rgb(86, 180, 61));
                        messageXiaoxi.setBackgroundResource(Color.alpha(0));
                        messageXiaoxi.setTextColor(Color.rgb(255, 255, 255));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page listener, which holds references to both tab labels.
        fragmentVp.clearOnPageChangeListeners();
    }


    @OnClick({R.id.message_xiaoxi, R.id.message_huodong})
    public void onViewClicked(View view) {
        // setCurrentItem triggers onPageSelected only when the page actually changes, so the label
        // styling is updated through that listener rather than here.
        switch (view.getId()) {
            case R.id.message_xiaoxi:
                fragmentVp.setCurrentItem(0);
                break;
            case R.id.message_huodong:
                fragmentVp.setCurrentItem(1);
                break;
        }
    }
}
