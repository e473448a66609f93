/*
 * Shows one of two result panels for a payment, picked by the int "tag" extra, and closes itself
 * when the home or give-up button is pressed.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.base.BaseActivity;

public class BackPayActivity extends BaseActivity {


    @BindView(R.id.back_payhome)
    Button backPayhome;
    @BindView(R.id.back_paydetail)
    Button backPaydetail;


    @BindView(R.id.back_paygiveup)
    Button backPaygiveup;
    @BindView(R.id.back_paygoon)
    Button backPaygoon;
    private int tag;

    @BindView(R.id.back_successtag)
    LinearLayout backSuccesstag;

    @BindView(R.id.back_paydefaulttag)
    LinearLayout backPaydefaulttag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_pay);
        ButterKnife.bind(this);

        // When the extra is missing the default is 1, so only an explicit 0 shows backSuccesstag;
        // any other value, such as 1 or 2, shows backPaydefaulttag. Only one panel is made visible
        // here, and the other keeps whatever visibility the layout gives it.
        tag = getIntent().getIntExtra("tag", 1);
        if (tag == 0) {
            backSuccesstag.setVisibility(View.VISIBLE);
        } else backPaydefaulttag.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.back_payhome, R.id.back_paygiveup, R.id.back_paydetail, R.id.back_paygoon})
    public void onClick(View view) {
        switch (view.getId()) {
            // The home and give-up buttons both just finish this activity, which returns to the
            // screen below it in the back stack.
            case R.id.back_payhome:
                finish();
                break;
            case R.id.back_paygiveup:
                finish();
                break;
            case R.id.back_paydetail:
                break;
            case R.id.back_paygoon:
                break;
        }
    }


}
