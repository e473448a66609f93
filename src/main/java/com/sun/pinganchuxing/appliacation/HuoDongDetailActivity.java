/*
 * Shows one activity's details: it fetches the record by the "id" extra, renders its HTML content
 * in a WebView, and may show a sign-up entry. After a successful response, share() binds the
 * toolbar's right action to a share panel built from the same record. The loading indicator is
 * raised on request start and on each page load, and cleared on response, failure or page finish.
 */
package com.sun.pinganchuxing.appliacation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.HuoDongDetailPojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.http.HttpMethod;

public class HuoDongDetailActivity extends BaseActivity implements OnRequestListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_detail_web)
    WebView webView;
    @BindView(R.id.message_detail_tag)
    LinearLayout messagebtn;
    private HuoDongDetailPojo pojo;

    /**
     * Starting with an empty pojo keeps the field non-null before any response arrives.
     */
    public HuoDongDetailActivity() {
        pojo = new HuoDongDetailPojo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitle(toolbar, R.mipmap.back, "消息详情", "分享",true);
        context = this;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){

            /**
             * 此处的参数url，就是重定向后的url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps redirected links inside this
                // WebView instead of handing them to another app.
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
        // These parameters go on the shared request object before the GET. This requires a saved
        // member and intent extras carrying an "id" string.
        HttpRequest.intance().setQueryStringParameter("memberId",SPUtils.getMemberInfo(context).getDatas().getId() + "");
        HttpRequest.intance().setQueryStringParameter("verifyKey","");
        HttpRequest.intance().setQueryStringParameter("ActivityId",getIntent().getExtras().getString("id"));
        HttpRequest.intance().getRequest(context, HttpMethod.GET,0,"http://api.example/api/Member/ActivityDetail",this);
        // The loading indicator raised here is cancelled in both onSucess and onFail.
        showLoading("正在加载");

    }

    @Override
    public void onSucess(int requestCode, String content) {
        HuoDongDetailPojo pojoall = JSON.parseObject(content,HuoDongDetailPojo.class);
        if (pojoall.isSuccess()){
            // The pojo is replaced only on success, so share() below reads this response's data.
            pojo = pojoall;
            // The sign-up entry is shown only when the response marks it. It opens BaoMingActivity
            // with the same id and tag 1.
            if (pojoall.getDatas().isIsSign()){
                messagebtn.setVisibility(View.VISIBLE);
                messagebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",getIntent().getExtras().getString("id"));
                        bundle.putInt("tag",1);
                        openActivity(BaoMingActivity.class,bundle);
                    }
                });
            }
            share();
            // With a null base URL, the HTML is loaded without a server origin, so relative links
            // in it resolve against about:blank.
            webView.loadDataWithBaseURL(null, pojoall.getDatas().getActivityContent(), "text/html", "UTF-8", null);
        } else {
            showToast(pojoall.getResult());
        }
        cancelLoading();
    }

    @Override
    public void onFail(int requestCode, String content) {
        cancelLoading();
        showToast("请检查网络");
    }

    /**
     * Builds the share content from the current pojo: image and thumbnail from the display image,
     * a fixed link, the title, and the creator as the description. It then sets the right toolbar
     * action's listener.
     */
    public void share(){
        UMImage image = new UMImage(this, pojo.getDatas().getDisplayImage());//网络图片
                        UMImage thumb = new UMImage(this, pojo.getDatas().getDisplayImage());
                        image.setThumb(thumb);
                        UMWeb web = new UMWeb("http://share.example/Home/AppDown");
                        web.setTitle(pojo.getDatas().getActivityTitle());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(pojo.getDatas().getCreateMan());//描述
                        // The listener captures web. Each click opens a share panel offering the
                        // two listed targets, with results reported to umShareListener.
                        csActionRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareAction(HuoDongDetailActivity.this).withMedia(web)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                                        .setCallback(umShareListener).open();
                            }
                        });
    }
    /**
     * Each result shows a toast naming the platform. An error also logs the throwable's message
     * when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HuoDongDetailActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HuoDongDetailActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                L.showD("throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HuoDongDetailActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
