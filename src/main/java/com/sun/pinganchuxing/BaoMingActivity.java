/*
 * Screen that only shows the activity_bao_ming layout, with no other behaviour of its own.
 */
package com.sun.pinganchuxing;

import android.os.Bundle;

import com.sun.pinganchuxing.base.BaseActivity;

public class BaoMingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming);
    }
}
