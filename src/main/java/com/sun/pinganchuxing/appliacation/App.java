/*
 * Sets up the application process: when it is created, it initialises xUtils with this Application
 * and obtains the UMShareAPI instance for it.
 */
package com.sun.pinganchuxing.appliacation;

import android.app.Application;

import com.umeng.socialize.UMShareAPI;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils 和分享组件
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        UMShareAPI.get(this);
    }
}
