/*
 * Shows one message fetched by the "id" extra. onCreate sets up a WebView with JavaScript enabled,
 * puts memberId, verifyKey and MessageId on the shared HttpRequest instance and sends a GET.
 * onSucess then parses the reply with fastjson and renders the message HTML into the WebView. When
 * the message reports isIsSign() as true, it also reveals a button that opens BaoMingActivity with
 * the same id and tag 0. The loading dialog is raised by the request and by each page start, and
 * lowered by the reply and by each page finish.
 */
package com.sun.pinganchuxing.appliacation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.MessageDetailPojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity implements OnRequestListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_detail_web)
    WebView webView;
    @BindView(R.id.message_detail_tag)
    LinearLayout messagebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitle(toolbar, R.mipmap.back, "消息详情", true);
        context = this;
        // JavaScript is enabled so that scripts inside the message HTML can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this same WebView; returning true tells the WebView the
                // URL has been handled here rather than by another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading("正在加载");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cancelLoading();
            }
        });
        // Parameters must be set on the shared instance before getRequest is called; the stored
        // member's id is turned into text by appending it to "".
        HttpRequest.intance().setQueryStringParameter("memberId", SPUtils.getMemberInfo(context).getDatas().getId() + "");
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        // getExtras() is read without a check, so this screen must be started with a Bundle that
        // holds "id".
        HttpRequest.intance().setQueryStringParameter("MessageId", getIntent().getExtras().getString("id"));
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.example/api/Member/MessageDetail", this);
        // Stays up until onSucess dismisses it, or until a page finish does.
        showLoading("正在加载");
    }

    @Override
    public void onSucess(int requestCode, String content) {
        MessageDetailPojo pojo = JSON.parseObject(content, MessageDetailPojo.class);
        if (pojo.isSuccess()) {
            // Only messages flagged for sign-up get the button; otherwise it is left as the layout
            // set it.
            if (pojo.getDatas().isIsSign()) {
                messagebtn.setVisibility(View.VISIBLE);
                messagebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", getIntent().getExtras().getString("id"));
                        bundle.putInt("tag", 0);
                        // Passes the same message id on, with tag 0.
                        openActivity(BaoMingActivity.class, bundle);
                    }
                });
            }
            // With a null base URL, relative links in the content resolve against about:blank.
            webView.loadDataWithBaseURL(null, pojo.getDatas().getMessageContent(), "text/html", "UTF-8", null);
        } else {
            // When Success is false, the server's Result text is shown in place of the content.
            showToast(pojo.getResult());
        }
        // Runs on both branches, so the dialog closes whether or not the server accepted the
        // request.
        cancelLoading();
    }

    @Override
    public void onFail(int requestCode, String content) {

    }
}
