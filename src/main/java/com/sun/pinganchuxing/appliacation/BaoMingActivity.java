/*
 * Collects a contact name and phone number and submits a sign-up for the item whose "id" extra was
 * passed in. The int "tag" extra picks the target: 0 posts to SaveMessageSign with the id as
 * MessageId, and any other value posts to SaveActivitySign with it as ActivityId. Both requests
 * also send the member id saved by SPUtils and handle the reply the same way. On success the
 * screen shows a toast and closes; otherwise it shows the server's result text.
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
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class BaoMingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.regist_name)
    EditText registName;
    /**
     * This field's text is sent as ContactMobile in both requests.
     */
    @BindView(R.id.regist_repwd)
    EditText registRepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming2);
        ButterKnife.bind(this);
        setTitle(toolbar, R.mipmap.back, "报名", true);
        context = this;
    }

    @OnClick(R.id.regist_regist)
    public void onViewClicked() {
        final String name = registName.getText().toString();
        String phone = registRepwd.getText().toString();
        // Both fields must be filled in, but only the empty string is rejected, so a value made
        // only of spaces still passes.
        if (name.equals("") || phone.equals("")) {
            Toast.makeText(context, "不能为空", Toast.LENGTH_LONG).show();
        } else {
            // Bundle.getInt returns 0 when "tag" is absent, so a missing tag takes the message
            // branch.
            if (getIntent().getExtras().getInt("tag") == 0) {
                // Each body parameter is set on HttpRequest.intance() before getRequest is called,
                // and getRequest sends them as a POST with request code 0.
                HttpRequest.intance().setBodyParameter("memberid", SPUtils.getMemberInfo(context).getDatas().getId() + "");
                HttpRequest.intance().setBodyParameter("MessageId", getIntent().getExtras().getString("id"));
                HttpRequest.intance().setBodyParameter("ContactMan", name);
                HttpRequest.intance().setBodyParameter("ContactMobile", phone);
                HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.carrental.example/api/Member/SaveMessageSign", new OnRequestListener() {
                    @Override
                    public void onSucess(int requestCode, String content) {
                        // fastjson maps the reply into Valicode, and isSuccess decides whether the
                        // screen closes or shows getResult as the error text.
                        Valicode pojo = JSON.parseObject(content, Valicode.class);
                        if (pojo.isSuccess()) {
                            showToast("报名成功");
                            finish();
                        } else {
                            showToast(pojo.getResult());
                        }
                        L.showD("");
                    }

                    @Override
                    public void onFail(int requestCode, String content) {
                        L.showD("");
                        // When the request fails, the screen shows a network message and stays
                        // open with both fields kept, so the user can submit again.
                        showToast("请检查网络");
                    }
                });
            } else {
                // This is the same four-parameter post as the tag-0 branch, except that the id
                // goes out as ActivityId to SaveActivitySign.
                HttpRequest.intance().setBodyParameter("memberid", SPUtils.getMemberInfo(context).getDatas().getId() + "");
                HttpRequest.intance().setBodyParameter("ActivityId", getIntent().getExtras().getString("id"));
                HttpRequest.intance().setBodyParameter("ContactMan", name);
                HttpRequest.intance().setBodyParameter("ContactMobile", phone);
                HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.carrental.example/api/Member/SaveActivitySign", new OnRequestListener() {
                    @Override
                    public void onSucess(int requestCode, String content) {
                        Valicode pojo = JSON.parseObject(content, Valicode.class);
                        if (pojo.isSuccess()) {
                            showToast("报名成功");
                            finish();
                        } else {
                            showToast(pojo.getResult());
                        }
                        L.showD("");
                    }

                    @Override
                    public void onFail(int requestCode, String content) {
                        L.showD("");
                        showToast("请检查网络");
                    }
                });
            }
        }
    }
}
