/*
 * Shows the installed app's version name under a back-arrow toolbar and sends three rows to other
 * screens. Two rows open WebViewActivity with a "tag" extra of "Intro" or "Flow", and the third
 * opens FankuiActivity. getVersionName reads versionName from PackageManager and is static, so it
 * works with any Context.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // ButterKnife.bind has to run after setContentView because it finds the bound views in the
        // inflated layout; if it ran earlier, tvVersion and toolbar would still be null.
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "关于平安快车", true);
        // getPackageInfo can throw NameNotFoundException, so getVersionName declares Exception; if
        // it throws, the label keeps the text from its layout.
        try {
            tvVersion.setText("版本号：V" + getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.about_jieshao, R.id.about_liucheng, R.id.about_fankui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_jieshao:
                Bundle jieshao = new Bundle();
                jieshao.putString("tag", "Intro");
                openActivity(WebViewActivity.class, jieshao);
                break;
            case R.id.about_liucheng:
                Bundle liucheng = new Bundle();
                liucheng.putString("tag", "Flow");
                openActivity(WebViewActivity.class, liucheng);
                break;
            case R.id.about_fankui:
                openActivity(FankuiActivity.class);
                break;
        }
    }

    /**
     * @return String    版本号
     */
    public static String getVersionName(Context ctx) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = ctx.getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
        return packInfo.versionName;
    }

}
