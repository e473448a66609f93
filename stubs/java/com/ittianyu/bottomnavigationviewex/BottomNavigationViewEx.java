// Stand-in for the BottomNavigationViewEx library: fixed labels and a bottom bar kept in step with a ViewPager.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BottomNavigationViewEx extends BottomNavigationView {

    private OnNavigationItemSelectedListener appListener;
    private ViewPager viewPager;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnNavigationItemSelectedListener(item -> {
            if (appListener != null && !appListener.onNavigationItemSelected(item)) {
                return false;
            }
            int index = 0;
            while (getMenu().getItem(index).getItemId() != item.getItemId()) {
                index++;
            }
            if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(index);
            }
            return true;
        });
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        appListener = listener;
    }

    /**
     * Here this also changes label visibility through enableShiftingMode, unlike the library,
     * where it only sets item horizontal translation.
     */
    public void enableItemShiftingMode(boolean enable) {
        enableShiftingMode(enable);
    }

    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < getMenu().size()) {
                    getMenu().getItem(position).setChecked(true);
                }
            }
        });
    }
}
