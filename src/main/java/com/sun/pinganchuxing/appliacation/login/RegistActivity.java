/*
 * First step of sign-up: verifies a mobile number with an SMS code and registers it, with an
 * optional referrer. Request code 0 is the code send, which also starts a one-minute TimeCount
 * lock on the send button. Request code 1 is the registration; its success hands the new member id
 * to RegistDownActivity, where the nickname and password are set. onSucess and onFail branch on
 * these codes, and isStart tracks whether the countdown runs so it can be cancelled on failure or
 * destroy.
 */
package com.sun.pinganchuxing.appliacation.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.WebViewActivity;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.appliacation.model.Valicode;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.Valication;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class RegistActivity extends BaseActivity implements OnRequestListener {
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_message)
    EditText loginMessage;
    @BindView(R.id.login_send)
    Button send;
    @BindView(R.id.login_tuijian)
    EditText loginTuijian;
    private TimeCount timeCount;
    /**
     * True between timeCount.start() and onFinish; onDestroy cancels only while this is set.
     */
    private boolean isStart = false;
    /**
     * A 60000 ms lockout, ticked every 1000 ms below.
     */
    private long MILLISINFUTURE = 1000 * 60;
    private long COUNTDOWNINTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        context = this;
    }


    @OnClick({R.id.login_send, R.id.zuche_next, R.id.view_return, R.id.regist_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_send:       //发送
                // Created on each click before the number is checked, so onFail for request 0
                // always finds a timer to cancel.
                timeCount = new TimeCount(MILLISINFUTURE, COUNTDOWNINTERVAL);
                String name = loginName.getText().toString();
                if (name.equals("")) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_LONG).show();
                } else if (!Valication.isMobileNO(name)) {
                    Toast.makeText(context, "手机号格式错误", Toast.LENGTH_LONG).show();
                } else {
                    HttpRequest.intance().setQueryStringParameter("mobile", name);
                    HttpRequest.intance().setQueryStringParameter("verifyKey", "");
                    HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.carrental.example/api/Member/SendMobileCode", this);
                    // The timer starts right after the request is issued, whatever the server
                    // answers.
                    timeCount.start();
                    isStart = true;
                }
                break;
            case R.id.view_return:		//返回
                finish();
                break;
            case R.id.regist_xieyi:		//注册协议
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "Register");
                openActivity(WebViewActivity.class, bundle1);
                break;
            case R.id.zuche_next:		//下一步
                String name1 = loginName.getText().toString();
                // Registration checks the number's format like the send branch but does not check
                // that the code or referrer fields are filled; empty fields are sent as empty
                // strings.
                if (name1.equals("")) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_LONG).show();
                } else if (!Valication.isMobileNO(name1)) {
                    Toast.makeText(context, "手机号格式错误", Toast.LENGTH_LONG).show();
                } else {
                    HttpRequest.intance().setQueryStringParameter("mobile", name1);
                    HttpRequest.intance().setBodyParameter("code", loginMessage.getText().toString());
                    // The referrer and the platform tag go in the query string, while the code
                    // goes in the body.
                    HttpRequest.intance().setQueryStringParameter("recommendMan", loginTuijian.getText().toString());
                    HttpRequest.intance().setQueryStringParameter("from", "android");
                    HttpRequest.intance().setQueryStringParameter("verifyKey", "");
                    HttpRequest.intance().getRequest(context, HttpMethod.POST, 1, "http://api.carrental.example/api/Member/Register", this);
                }
                break;
        }
    }

    @Override
    public void onSucess(int requestCode, String content) {
        if (requestCode == 1) {
            RegistOnePojo onePojo = JSON.parseObject(content, RegistOnePojo.class);
            // getDatas().getId() is passed under the key "id", which RegistDownActivity reads as
            // the memberId for its request; this screen then finishes so Back skips it.
            if (onePojo.isSuccess()) {
                Toast.makeText(context, "注册成功，请完善信息", Toast.LENGTH_LONG).show();
                Bundle bundle = new Bundle();
                bundle.putInt("id", onePojo.getDatas().getId());
                openActivity(RegistDownActivity.class, bundle);
                finish();
            } else {
                Toast.makeText(context, onePojo.getResult(), Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == 0) {	//验证码
            Valicode valicode = JSON.parseObject(content, Valicode.class);
            // A reply with success false gives no feedback and leaves the countdown running.
            if (valicode.isSuccess()){
                showToast("发送成功");
            }
        }
    }

    @Override
    public void onFail(int requestCode, String content) {
        L.showD("--------->" + content);
        showToast("请检查网络");
        if (requestCode == 0) {
            // cancel does not trigger onFinish, so onFinish is called directly to restore the send
            // button's label and clickability and to clear isStart.
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * Each tick shows the whole seconds left, e.g. 15,900 ms shows 15, and keeps the button
     * unclickable; onFinish re-enables it.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isStart = false;
            send.setText("重新发送");
            send.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            send.setText(millisUntilFinished / 1000 + "秒");
            send.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the timer from touching the button after the activity is destroyed.
        if (isStart) {
            timeCount.cancel();
        }
    }
}
