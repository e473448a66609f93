/*
 * Second sign-up step: takes a nickname and a password typed twice, and posts them with the member
 * id that RegistActivity put in the intent extras under "id". The reply is parsed as a
 * RegistOnePojo; success closes the screen, otherwise the server's result text is shown.
 */
package com.sun.pinganchuxing.appliacation.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class RegistDownActivity extends BaseActivity implements OnRequestListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.regist_name)
    EditText registName;
    @BindView(R.id.regist_pwd)
    EditText registPwd;
    @BindView(R.id.regist_repwd)
    EditText registRepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_down);
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "基本信息", true);

    }

    @OnClick(R.id.zuche_login)
    public void onViewClicked() {
        String name = registName.getText().toString();
        String pwd = registPwd.getText().toString();
        String repwd = registRepwd.getText().toString();
        // Checks run in order, empty name or password first and then a mismatch, so an empty
        // confirmation with a filled password is reported as a mismatch.
        if (name.equals("") || pwd.equals("")) {
            Toast.makeText(context, "不能为空", Toast.LENGTH_LONG).show();
        } else if (!pwd.equals(repwd)) {
            Toast.makeText(context, "两次输入密码不一致", Toast.LENGTH_LONG).show();
        } else {
            // The int id is turned into a string by concatenation, e.g. 17 becomes "17"; getInt
            // falls back to 0 when the key is absent.
            HttpRequest.intance().setQueryStringParameter("memberId", getIntent().getExtras().getInt("id") + "");
            // Only the password goes in the body; the nickname, member id and verifyKey go in the
            // query string.
            HttpRequest.intance().setBodyParameter("password", pwd);
            HttpRequest.intance().setQueryStringParameter("nickName", name);
            HttpRequest.intance().setQueryStringParameter("verifyKey", "");
            HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.carrental.example/api/Member/SetMemberInfo", this);
        }
    }

    @Override
    public void onSucess(int requestCode, String content) {
        RegistOnePojo onePojo = JSON.parseObject(content, RegistOnePojo.class);
        if (onePojo.isSuccess()) {
            finish();
        } else {
            Toast.makeText(context, onePojo.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFail(int requestCode, String content) {
        // Any failure shows the network message; nothing is retried.
        showToast("请检查网络");
    }
}
