package com.sun.pinganchuxing.appliacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.base.MyViewPger;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", MyViewPger.class);
    target.newhomeBnve = Utils.findRequiredViewAsType(source, R.id.newhome_bnve, "field 'newhomeBnve'", BottomNavigationViewEx.class);
    target.actionImgLeft = Utils.findRequiredViewAsType(source, R.id.action_img_left, "field 'actionImgLeft'", RelativeLayout.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.actionImgRight = Utils.findRequiredViewAsType(source, R.id.action_img_right, "field 'actionImgRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeViewpager = null;
    target.newhomeBnve = null;
    target.actionImgLeft = null;
    target.titleCenter = null;
    target.actionImgRight = null;

    this.target = null;
  }
}
