/*
 * Home page fragment: it inflates fragment_home through BaseFragment and leaves every lifecycle
 * and visibility hook empty. Its only behaviour is two buttons, one opening ZuCheActivity and one
 * opening MainActivity.
 */
package com.sun.pinganchuxing.appliacation.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.sun.pinganchuxing.MainActivity;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.ZuCheActivity;
import com.sun.pinganchuxing.base.BaseFragment;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents(View v) {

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

    /**
     * Both ids are bound by ButterKnife when BaseFragment.onCreateView runs; the switch ignores
     * any other id.
     */
    @OnClick({R.id.home_car, R.id.home_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_car:
                startActivity(new Intent(getActivity(), ZuCheActivity.class));
                break;
            case R.id.home_map:
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
        }
    }
}
