/*
 * Takes free text from one field and posts it to the SaveFeedBack API with the member id, nickname
 * and login name. The screen closes after a successful reply. Member details are read from SPUtils
 * when the button is pressed, so they reflect whatever member info is stored at that moment.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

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

public class FankuiActivity extends BaseActivity {


    @BindView(R.id.fankui_edt)
    EditText fankuiEdt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        ButterKnife.bind(this);
        setTitle(toolbar, R.mipmap.back, "意见反馈", true);
        context = this;
    }

    @OnClick(R.id.fankui_ok)
    public void onViewClicked() {
        // Only an empty string is blocked, so text made only of whitespace is still sent.
        if (fankuiEdt.getText().toString().equals("")) {
            showToast("请输入反馈内容再提交");
        } else {
            HttpRequest.intance().setBodyParameter("memberid", SPUtils.getMemberInfo(context).getDatas().getId() + "");
            HttpRequest.intance().setBodyParameter("ContactRemark", fankuiEdt.getText().toString());
            // The stored nickname fills ContactMan and the login name fills ContactMobile, so the
            // user does not type contact details here.
            HttpRequest.intance().setBodyParameter("ContactMan",SPUtils.getMemberInfo(context).getDatas().getNickName());
            HttpRequest.intance().setBodyParameter("ContactMobile", SPUtils.getMemberInfo(context).getDatas().getLoginName());
            HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.carrental.example/api/Member/SaveFeedBack", new OnRequestListener() {
                @Override
                public void onSucess(int requestCode, String content) {
                    // The reply is parsed into Valicode; on failure the getResult text is shown,
                    // and the screen stays open with the typed text kept.
                    Valicode pojo = JSON.parseObject(content, Valicode.class);
                    if (pojo.isSuccess()) {
                        showToast("感谢您的反馈");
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
