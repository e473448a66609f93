/*
 * Fetches the app's base configuration with a GET request as soon as the screen is created. On a
 * response whose success flag is set, it stores the parsed result through SPUtils and schedules a
 * one-second timer task that opens HomeActivity and finishes this screen. Otherwise it shows the
 * response's result message, or a network message if the request fails, and the screen stays.
 * onDestroy cancels and clears the timer and task, and the success callback checks the timer
 * before scheduling.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.BaseIntroPojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.HttpMethod;

public class SplashActivity extends BaseActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();
    private ImageView mSplashItem_iv = null;
    /**
     * Set to null in cancelTimer; a cancelled Timer throws IllegalStateException on schedule, so
     * the null check before scheduling relies on this reset.
     */
    Timer timer = new Timer();
    private TimerTask task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The context field must be set before initView, because the request and its callbacks use
        // it.
        context = SplashActivity.this;

        initView();
    }



    public void initView() {
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.carhire.example/api/Base/GetConfig", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                BaseIntroPojo baseIntroPojo = JSON.parseObject(content, BaseIntroPojo.class);
                if (baseIntroPojo.isSuccess()) {
                    //保存本地
                    SPUtils.setBaseInfo(context, baseIntroPojo);
                    //跳转
                    task = new TimerTask() {
                        public void run() {
                            openActivity(HomeActivity.class);
                            finish();
                        }
                    };
                    // 页面已销毁时计时器为空
                    if (timer != null) {
                        // The one-second delay keeps the splash visible after the config is saved;
                        // the task runs on the timer's own background thread.
                        timer.schedule(task, 1000);
                    }
                } else {
                    showToast(baseIntroPojo.getResult());
                }
            }

            @Override
            public void onFail(int requestCode, String content) {
                showToast("请检查网络");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending task from opening HomeActivity after this screen is
        // gone.
        cancelTimer();
    }

    /**
     * Both fields are nulled after cancelling, so a second call does nothing.
     */
    private void cancelTimer(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(task != null){
            task.cancel();
            task= null;
        }
    }
}
