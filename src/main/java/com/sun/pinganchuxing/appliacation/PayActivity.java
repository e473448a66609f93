/*
 * Lets the user pick a payment method for an order and then starts the payment. The order id and
 * amount arrive as intent extras from the previous screen. The three check boxes act as one
 * choice: each clears the other two and records its code in paytag, which onViewClicked reads to
 * pick the PayUtils call. The screen registers with ActivityCollector on create and removes itself
 * on destroy, so confirming the abandon dialog can close all collected screens at once. It also
 * shows an optional notice from cached base info and a deadline two hours ahead.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.BaseIntroPojo;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.PayUtils;
import com.sun.pinganchuxing.base.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Notice panel; it is made visible only when the cached base info holds a non-empty PayNotice
     * entry.
     */
    @BindView(R.id.pay_jingtaoll)
    LinearLayout jinggaoll;
    @BindView(R.id.pay_checkali)
    CheckBox payCheckali;
    @BindView(R.id.pay_checkwx)
    CheckBox payCheckwx;
    @BindView(R.id.pay_checkdian)
    CheckBox payCheckdian;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.pay_jingtao)
    TextView jinggao;
    /**
     * Shows the payment deadline computed once in onCreate.
     */
    @BindView(R.id.pay_time)
    TextView time;
    //支付方式 1支付宝  2微信   3电子钱包
    private int paytag = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setTitle(toolbar, R.mipmap.back, "支付", "支付协议", true);
        context = this;
        ActivityCollector.addActivity(this);
        // The toolbar back action and the system back key both go through warn, so leaving by
        // either route asks for confirmation first.
        csActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warn();
            }
        });
        // The right toolbar action opens the agreement page, marked for WebViewActivity with tag
        // "Pay".
        csActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "Pay");
                openActivity(WebViewActivity.class, bundle);
            }
        });
        // Assumes the launching intent carries extras. The amount string is shown exactly as
        // passed, and the "id" extra is read again at pay time.
        payMoney.setText(getIntent().getExtras().getString("money"));
        // Each box's handler stores its code in paytag and unchecks the other two, which gives
        // single-choice behaviour.
        payCheckali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytag = 1;
                payCheckwx.setChecked(false);
                payCheckdian.setChecked(false);
            }
        });
        payCheckwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCheckali.setChecked(false);
                payCheckdian.setChecked(false);
                paytag = 2;
            }
        });
        payCheckdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytag = 3;
                payCheckali.setChecked(false);
                payCheckwx.setChecked(false);
            }
        });
        // Scans every cached info entry. If several PayNotice entries are non-empty, the last
        // one's text wins; if none is, the panel keeps its layout visibility.
        BaseIntroPojo baseIntroPojo = SPUtils.getBaseInfo(context);
        for (int i = 0; i < baseIntroPojo.getDatas().size(); i++) {
            if (baseIntroPojo.getDatas().get(i).getInfoKey().equals("PayNotice")
                    && !baseIntroPojo.getDatas().get(i).getInfoValue().equals("")) {
                jinggaoll.setVisibility(View.VISIBLE);
                jinggao.setText(baseIntroPojo.getDatas().get(i).getInfoValue());
            }
        }
        //时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //支付截止时间：当前时间两小时后
        Date date = new Date(System.currentTimeMillis() + 120 * 60 * 1000);
        // The offset is 120*60*1000 = 7,200,000 ms, so a screen opened at 14:05 reads 16:05. The
        // value is not refreshed while the screen stays open.
        String str = formatter.format(date);
        time.setText("请于" + str + "前完成支付");
    }

    /**
     * On confirm, it finishes every activity registered in ActivityCollector, this one included,
     * and then calls finish. Cancel only closes the dialog.
     */
    public void warn() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("放弃支付吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ActivityCollector.finishAll();
                        finish();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Does not call super, so the back key never closes the screen directly and always goes
     * through the dialog.
     */
    @Override
    public void onBackPressed() {

        warn();
    }

    /**
     * Unregisters so ActivityCollector does not keep a reference to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


    /**
     * Dispatches on paytag. Code 2 requests payment through PayUtils.getRequest and code 3 through
     * PayUtils.getShopRequest, each with the order id extra. Code 0 prompts the user to choose a
     * method.
     */
    @OnClick(R.id.zuche_paybtn)
    public void onViewClicked() {
        if (paytag == 2) {
            PayUtils.getRequest(getIntent().getExtras().getString("id"), PayActivity.this);
        }
        if (paytag == 0) {
            showToast("请选择支付方式");
        }
        if (paytag == 1) {
        }
        if (paytag == 3) {
            PayUtils.getShopRequest(getIntent().getExtras().getString("id"), PayActivity.this);
        }
    }
}
