/*
 * Settings screen with entries for changing the password and for logging out. The toolbar back
 * action, the system back key and a confirmed logout all go through back. back returns result code
 * 1 with a boolean "back" extra that tells the caller whether the user logged out. Opening the
 * password screen leaves this one in place.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.SPUtils;

/**
 * 设置
 */

public class SetActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "设置", true);
        csActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(false);
            }
        });
    }

    /**
     * The modify entry opens ModifyPwdActivity. The quit entry asks for confirmation before
     * logging out.
     */
    @OnClick({R.id.person_modify, R.id.person_quite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_modify:
                openActivity(ModifyPwdActivity.class);
                break;
            case R.id.person_quite:
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("点击确定退出程序")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Clears both the stored preferences and the cached member info
                                // before reporting true, so the caller sees a logged-out state.
                                SPUtils.clear(context);
                                SPUtils.clearMemberInfo(context);
                                dialogInterface.dismiss();
                                back(true);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * The result code is 1 in every case. Callers must read the "back" extra, not the code, to
     * detect a logout.
     */
    public void back(boolean result) {
        Intent intent = new Intent();
        intent.putExtra("back", result);
        setResult(1, intent);
        finish();
    }

    /**
     * Does not call super, so the back key also returns the false result instead of finishing
     * without one.
     */
    @Override
    public void onBackPressed() {
        back(false);
    }
}
