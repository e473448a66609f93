/*
 * Shows the logged-in member's referral count and lets the user share an app-download web page.
 * onCreate binds the views and sets the toolbar, then requests the count using the member id
 * stored through SPUtils. A successful response's datas string becomes the count text, an
 * unsuccessful one shows its result message, and a failed request is ignored. The button opens the
 * Umeng share panel limited to WeChat and QQ, and umShareListener reports each outcome with a
 * toast.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.InfoPojo;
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

public class TuijianActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tuijian_number)
    TextView tuijianNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian);
        ButterKnife.bind(this);

        context = this;
        setTitle(toolbar, R.mipmap.back, "推荐有奖", true);

        // Query parameters are set on the object returned by HttpRequest.intance() before
        // getRequest so they go with this call; this line assumes member info has already been
        // stored through SPUtils, and the id is turned into a string by concatenation.
        HttpRequest.intance().setQueryStringParameter("memberId", SPUtils.getMemberInfo(context).getDatas().getId() + "");
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.carhire.example/api/Member/GetMemberRecommendCount", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                InfoPojo pojo = JSON.parseObject(content, InfoPojo.class);
                if (pojo.isSuccess()) {

                    // datas is a string in InfoPojo and is shown as-is as the count.
                    tuijianNumber.setText(pojo.getDatas());

                } else {
                    showToast(pojo.getResult());
                }
            }

            // A network failure leaves the count text at its layout value, with no message.
            @Override
            public void onFail(int requestCode, String content) {
            }
        });

    }

    /**
     * Builds a web link card whose title, description and thumbnail appear in the share panel; the
     * launcher icon serves as both the image and its own thumbnail.
     */
    @OnClick(R.id.tuijian_btn)
    public void onViewClicked() {

        //显示分享面板
        UMImage image = new UMImage(TuijianActivity.this, R.mipmap.ic_launcher);
        UMImage thumb =  new UMImage(TuijianActivity.this, R.mipmap.ic_launcher);
        image.setThumb(thumb);

        UMWeb web = new UMWeb("http://www.carhire.example/Home/AppDown");
        web.setTitle("分享活动。。");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("分享最新的网络有奖活动,赢取免费奖品!");

        // setCallback attaches umShareListener so the share outcome comes back to this activity.
        new ShareAction(TuijianActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .open();
    }


    /**
     * Created as a field initializer, so it exists before any click; onStart does nothing, and the
     * other callbacks each toast the platform name with the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TuijianActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TuijianActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error cause may be null, so its message is logged only when present.
            if(t != null){
                L.showD("throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TuijianActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
}
