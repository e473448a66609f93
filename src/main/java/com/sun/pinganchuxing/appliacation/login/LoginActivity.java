/*
 * Signs a user in with mobile number and password, and links to the registration, SMS login and
 * password reset screens. The login POST is the only request this screen sends, so onSucess parses
 * every reply as a login result. A successful reply stores the member data through SPUtils and
 * opens the home screen. The activity registers with ActivityCollector on create and removes
 * itself on destroy, which lets other screens close it as a group.
 */
package com.sun.pinganchuxing.appliacation.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.HomeActivity;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class LoginActivity extends BaseActivity implements OnRequestListener {
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_pass)
    EditText loginPass;
    @BindView(R.id.zuche_zhuce)
    Button zucheZhuce;
    @BindView(R.id.zuche_login)
    Button zucheLogin;
    @BindView(R.id.text_mobilelogin)
    TextView textMobilelogin;
    @BindView(R.id.text_forget)
    TextView textForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // OR-ing in the underline flag keeps the paint's existing flags while adding the
        // underline, so these two text links read as clickable.
        textMobilelogin.getPaint().setFlags(textMobilelogin.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        textForget.getPaint().setFlags(textForget.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        context = this;

        // Being registered lets MobileLoginActivity's call to ActivityCollector.finishAll reach
        // this screen after an SMS login.
        ActivityCollector.addActivity(this);
    }


    @OnClick({R.id.zuche_login, R.id.zuche_zhuce, R.id.text_mobilelogin, R.id.text_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zuche_zhuce:
                openActivity(RegistActivity.class);
                break;
            case R.id.zuche_login:
                String name = loginName.getText().toString();
                String pwd = loginPass.getText().toString();
                // Both fields must be non-empty; no format check is made on the number.
                if (!name.equals("") && !pwd.equals("")) {
                    HttpRequest.intance().setQueryStringParameter("mobile", name);
                    // The password goes in the body; the number and verifyKey go in the query
                    // string.
                    HttpRequest.intance().setBodyParameter("password", pwd);
                    HttpRequest.intance().setQueryStringParameter("verifyKey", "");
                    HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.carrental.example/api/Member/Login", this);
                } else {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.text_mobilelogin:
                openActivity(MobileLoginActivity.class);
                break;
            case R.id.text_forget:
                openActivity(ForgetPwdActivity.class);
                break;
        }
    }

    @Override
    public void onSucess(int requestCode, String content) {
        // requestCode is not checked because only request 0 is ever sent from here.
        RegistOnePojo onePojo = JSON.parseObject(content, RegistOnePojo.class);
        if (onePojo.isSuccess()) {
            // Member info is saved before HomeActivity opens, and this screen then finishes so
            // Back does not return to the login form.
            SPUtils.setMemberInfo(context,onePojo);
            openActivity(HomeActivity.class);
            finish();
        } else {
            Toast.makeText(context, onePojo.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFail(int requestCode, String content) {
        // A failed request is only logged; the user sees no message.
        L.showD("----");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
