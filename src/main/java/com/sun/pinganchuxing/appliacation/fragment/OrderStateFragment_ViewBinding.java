package com.sun.pinganchuxing.appliacation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sun.pinganchuxing.R;

public class OrderStateFragment_ViewBinding<T extends OrderStateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderStateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentTab = Utils.findRequiredViewAsType(source, R.id.fragment_tab, "field 'fragmentTab'", TabLayout.class);
    target.fragmentVp = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'fragmentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentTab = null;
    target.fragmentVp = null;

    this.target = null;
  }
}
