package com.sun.pinganchuxing.appliacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sun.pinganchuxing.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
    protected T target;

    private View view2131624150;

    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.jinggaoll = Utils.findRequiredViewAsType(source, R.id.pay_jingtaoll, "field 'jinggaoll'", LinearLayout.class);
        target.payCheckali = Utils.findRequiredViewAsType(source, R.id.pay_checkali, "field 'payCheckali'", CheckBox.class);
        target.payCheckwx = Utils.findRequiredViewAsType(source, R.id.pay_checkwx, "field 'payCheckwx'", CheckBox.class);
        target.payCheckdian = Utils.findRequiredViewAsType(source, R.id.pay_checkdian, "field 'payCheckdian'", CheckBox.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
        target.jinggao = Utils.findRequiredViewAsType(source, R.id.pay_jingtao, "field 'jinggao'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'time'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.zuche_paybtn, "method 'onViewClicked'");
        view2131624150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.jinggaoll = null;
        target.payCheckali = null;
        target.payCheckwx = null;
        target.payCheckdian = null;
        target.payMoney = null;
        target.jinggao = null;
        target.time = null;

        view2131624150.setOnClickListener(null);
        view2131624150 = null;

        this.target = null;
    }
}
