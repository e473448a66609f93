/*
 * Changes the logged-in member's password. The button handler checks that all three fields are
 * filled and that the new and repeated passwords match. It then sends memberId and verifyKey as
 * query parameters and the old and new passwords as body parameters through the shared HttpRequest
 * with POST. onSucess parses the reply into Valicode, closing the screen on success or toasting
 * the server's Result text otherwise.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.Valicode;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements OnRequestListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.modify_oldpwd)
    EditText oldPwd;
    @BindView(R.id.modify_newpwd)
    EditText newPwd;
    @BindView(R.id.modify_repwd)
    EditText rePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "修改密码", true);
    }

    @OnClick(R.id.modify_ok)
    public void onViewClicked() {
        String old = oldPwd.getText().toString();
        String pwd = newPwd.getText().toString();
        String repwd = rePwd.getText().toString();
        // The empty check runs first, so three blank fields report 不能为空 rather than a mismatch;
        // whitespace-only input counts as filled.
        if (old.equals("") || pwd.equals("") || repwd.equals("")) {
            Toast.makeText(context, "不能为空", Toast.LENGTH_LONG).show();
        } else if (!pwd.equals(repwd)) {
            Toast.makeText(context, "两次输入密码不一致", Toast.LENGTH_LONG).show();
        } else {
            // Parameters go on the shared instance before getRequest; the passwords travel in the
            // POST body, not the query string.
            HttpRequest.intance().setQueryStringParameter("memberId", SPUtils.getMemberInfo(context).getDatas().getId() + "");
            HttpRequest.intance().setBodyParameter("oldPassword", old);
            HttpRequest.intance().setBodyParameter("newPassword", pwd);
            HttpRequest.intance().setQueryStringParameter("verifyKey", "");
            // Request code 0 comes back to onSucess, which does not read it.
            HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.example/api/Member/ModifyPassword", this);
        }
    }

    @Override
    public void onSucess(int requestCode, String content) {
        Valicode pojo = JSON.parseObject(content, Valicode.class);
        if (pojo.isSuccess()) {
            Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
            // The screen closes only on success, so after an error toast the user can correct the
            // fields and try again.
            finish();
        } else {
            Toast.makeText(context, pojo.getResult(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFail(int requestCode, String content) {

    }
}
