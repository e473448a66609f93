/*
 * Logs in with a mobile number and an SMS code instead of a password. A GET with request code 0
 * texts the code and starts a one-minute TimeCount lock on the send button, and a POST with
 * request code 1 submits the number and code. onSucess and onFail branch on those codes. A
 * successful login saves the member data, opens the home screen and closes the screens registered
 * with ActivityCollector along with this one. isStart tracks whether the countdown is running so
 * it can be stopped on failure or destroy.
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
import com.sun.pinganchuxing.appliacation.HomeActivity;
import com.sun.pinganchuxing.appliacation.WebViewActivity;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.appliacation.model.Valicode;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.Valication;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class MobileLoginActivity extends BaseActivity implements OnRequestListener {
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_message)
    EditText loginMessage;
    @BindView(R.id.zuche_login)
    Button zucheLogin;
    @BindView(R.id.login_send)
    Button loginSend;
    /**
     * 1000 * 60 = 60000 ms, a one-minute wait before another code can be requested.
     */
    private long MILLISINFUTURE = 1000 * 60;
    private long COUNTDOWNINTERVAL = 1000;
    private TimeCount timeCount;
    private boolean isSend = false;
    /**
     * Set when the countdown starts and cleared in onFinish; guards the cancel in onDestroy.
     */
    private boolean isStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        ButterKnife.bind(this);
        context=this;
    }


    @OnClick({R.id.login_send, R.id.zuche_login, R.id.view_return, R.id.regist_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_send:
                // Built before validation, so it exists whenever a code request is in flight and
                // onFail can cancel it.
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
                    // The lock starts as soon as the request goes out, before the server answers.
                    timeCount.start();
                    isStart=true;
                }
                break;
            case R.id.zuche_login:
                String name1 = loginName.getText().toString();
                // Only emptiness of the number and the code is checked before login; the number's
                // format is validated only when a code is sent.
                if (name1.equals("")) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_LONG).show();
                    break;
                }
                if (loginMessage.getText().toString().equals("")) {
                    Toast.makeText(context, "验证码不能为空", Toast.LENGTH_LONG).show();
                    break;
                }
                HttpRequest.intance().setQueryStringParameter("mobile", name1);
                // The code is sent in the body, the number and verifyKey in the query string.
                HttpRequest.intance().setBodyParameter("code", loginMessage.getText().toString());
                HttpRequest.intance().setQueryStringParameter("verifyKey", "");
                HttpRequest.intance().getRequest(context, HttpMethod.POST, 1, "http://api.carrental.example/api/Member/LoginBySms", this);
                break;
            case R.id.regist_xieyi:		//注册协议
                Bundle bundle = new Bundle();
                bundle.putString("tag", "Register");
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.view_return:
                finish();
                break;
        }
    }

    @Override
    public void onSucess(int requestCode, String content) {
        // A send reply with success false shows nothing and leaves the countdown running.
        if (requestCode == 0) {
            Valicode valicode = JSON.parseObject(content, Valicode.class);
            if (valicode.isSuccess()) {
                showToast("发送成功");
            }
        }
        if (requestCode == 1) {
            RegistOnePojo onePojo = JSON.parseObject(content, RegistOnePojo.class);
            if (onePojo.isSuccess()) {
                // Saves the member and opens HomeActivity, then calls finishAll so that
                // LoginActivity, which registers itself with the collector, closes too; this
                // activity does not register, so it finishes itself on its own.
                SPUtils.setMemberInfo(context,onePojo);
                openActivity(HomeActivity.class);
                ActivityCollector.finishAll();
                finish();
            } else {
                Toast.makeText(context, onePojo.getResult(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFail(int requestCode, String content) {
        L.showD("--------->" + content);
        showToast("请检查网络");
        // cancel alone would leave the button showing seconds and unclickable, because
        // CountDownTimer.cancel does not call onFinish; calling onFinish directly restores the
        // button.
        if (requestCode == 0) {
            timeCount.cancel();
            timeCount.onFinish();
        }
    }

    /**
     * Updates the send button once a second with the whole seconds remaining (e.g. 8,700 ms shows
     * 8) and makes it clickable again when the minute ends.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isStart=false;
            loginSend.setText("重新发送");
            loginSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            loginSend.setText(millisUntilFinished / 1000 + "秒");
            loginSend.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents the timer from updating the button after the activity is destroyed.
        if (isStart){
            timeCount.cancel();
        }
    }
}
