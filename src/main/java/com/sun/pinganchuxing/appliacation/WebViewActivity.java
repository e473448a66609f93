/*
 * Shows an HTML message body fetched by key. onCreate enables JavaScript and installs a
 * WebViewClient that keeps link navigation inside the WebView and shows or hides a loading
 * indicator for each page. It then requests the content, passing the intent's "tag" extra as the
 * key. The activity is its own OnRequestListener. On success the datas HTML is loaded into the
 * WebView; otherwise the result or a network message is shown, and the loading indicator is
 * cancelled on both paths.
 */
package com.sun.pinganchuxing.appliacation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.InfoPojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class WebViewActivity extends BaseActivity implements OnRequestListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_detail_tag)
    LinearLayout messagebtn;
    @BindView(R.id.message_detail_web)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitle(toolbar, R.mipmap.back, "消息详情", true);
        context = this;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否允许执行js，默认为false

        webView.setWebViewClient(new WebViewClient() {
            //让webview加载网页，而不用给intent
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }


            //webview开始加载网页时调用此方法
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading("正在加载");
            }

            //webview加载网页结束后调用此方法
            @Override
            public void onPageFinished(WebView view, String url) {
                cancelLoading();
            }
        });

        // Requires the starting intent to carry extras with a "tag" string; without extras
        // getExtras() returns null and this line throws.
        HttpRequest.intance().setQueryStringParameter("key", getIntent().getExtras().getString("tag"));
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.carhire.example/api/Base/GetInfo", this);

        // Shown while the request is pending; onSucess and onFail both cancel it.
        showLoading("正在加载");
    }

    @Override
    public void onSucess(int requestCode, String content) {
        InfoPojo infoPojo = JSON.parseObject(content, InfoPojo.class);
        if (infoPojo.isSuccess()) {
            // A null base URL leaves relative links in the HTML without a base; the content is
            // treated as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, infoPojo.getDatas(), "text/html", "UTF-8", null);
        } else {
            showToast(infoPojo.getResult());
        }
        cancelLoading();
    }


    @Override
    public void onFail(int requestCode, String content) {
        cancelLoading();
        showToast("请检查网络");
    }

}
