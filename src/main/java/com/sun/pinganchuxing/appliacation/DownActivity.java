/*
 * Shows one car's details from a Parcelable "pojo" extra, lists its photos in a horizontal
 * RecyclerView, and lets the user share a link or book the car. Tapping a photo opens
 * BigImageActivity with that photo's URL. The booking button copies the trip extras this screen
 * received, plus the car's id, seat count and type, into a Bundle for PutOrderActivity. The
 * activity adds itself to ActivityCollector in onCreate and removes itself in onDestroy.
 */
package com.sun.pinganchuxing.appliacation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.CarListPojo;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DownActivity extends BaseActivity {
    /**
     * The adapter is built over list itself, so the photos added to list in onCreate are what the
     * RecyclerView shows.
     */
    CommonAdapter<String> adapter;
    @BindView(R.id.detail_output)
    TextView detailOutput;
    @BindView(R.id.detail_seatcount)
    TextView detailSeatcount;
    @BindView(R.id.detail_type)
    TextView detailType;
    @BindView(R.id.detail_biansu)
    TextView detailBiansu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_recycler)
    RecyclerView mRecyclerView;

    /**
     * list is filled once in onCreate from the car's photo list, and both the adapter and the item
     * click handler index into it.
     */
    List<String> list = new ArrayList<>();

    CarListPojo.DatasBean.DataListBean pojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down);
        ButterKnife.bind(this);
        context = this;
        // This is paired with removeActivity in onDestroy, so the collector only holds this screen
        // while it is alive.
        ActivityCollector.addActivity(this);
        // Besides the title, this passes "分享" as right-side toolbar text; the share click itself
        // is attached to csActionRight further down.
        setTitle(toolbar, R.mipmap.back, "车辆详情", "分享", true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        pojo = getIntent().getExtras().getParcelable("pojo");
        detailOutput.setText(pojo.getOutPutVolume());
        detailSeatcount.setText(pojo.getSeatCount() + "");
        detailType.setText(pojo.getCarTypeName());
        detailBiansu.setText(pojo.getBoxType());
        list.addAll(pojo.getPhotoList());
        // With no photos, both the share image and its thumbnail fall back to the bundled
        // defaultimg; otherwise both use the first photo's URL.
        final UMImage image = list.isEmpty() ? new UMImage(this, R.mipmap.defaultimg) : new UMImage(this, list.get(0));//网络图片
        UMImage thumb = list.isEmpty() ? new UMImage(this, R.mipmap.defaultimg) : new UMImage(this, list.get(0));
        image.setThumb(thumb);
        // The shared link always points to the same fixed page, with the car's name as its title
        // and a fixed description.
        final UMWeb web = new UMWeb("http://www.carrental.example/Home/AppDown");
        web.setTitle(pojo.getCarName());//标题
        web.setThumb(image);  //缩略图
        web.setDescription("提供汽车租赁服务，数万真实车源，租车更便捷！");//描述
        csActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the WEIXIN and QQ targets are offered in the share panel, and
                // umShareListener reports how the share ended.
                new ShareAction(DownActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).open();
            }
        });
        adapter = new CommonAdapter<String>(context, R.layout.item_carimg, list) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Glide loads each photo URL center-cropped into item_detailimg and shows
                // defaultimg until the image arrives.
                Glide.with(context)
                        .load(s)
                        .centerCrop()
                        .placeholder(R.mipmap.defaultimg)//设置正在加载占位图
                        .into((ImageView) holder.getView(R.id.item_detailimg));//设置目标
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, RecyclerView.ViewHolder viewHolder, int pos) {

                // The tapped item's image view becomes the shared element, matched under the
                // transition name "transitionImg" in the activity being started.
                ImageView imageView = view.findViewById(R.id.item_detailimg);
                Intent intent = new Intent(context, BigImageActivity.class);
                intent.putExtra("url", list.get(pos));
                // makeSceneTransitionAnimation needs API 21, so older devices start
                // BigImageActivity without the animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(
                                    (Activity) context,
                                    imageView,
                                    "transitionImg").toBundle());
                } else startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.detail_yuding)
    public void onClick() {
        Bundle bundle = new Bundle();
        // The incoming "distance" float is divided by 1000 before it is passed on, so 12500
        // becomes 12.5; if the extra is missing, getFloat gives 0.
        bundle.putFloat("distance", getIntent().getExtras().getFloat("distance") / 1000);
        bundle.putString("day", getIntent().getExtras().getString("day"));
        // The car's id and seat count are converted to strings, and the other trip values are
        // passed on unchanged.
        bundle.putString("id", pojo.getId() + "");
        bundle.putString("zuowei", pojo.getSeatCount() + "");
        bundle.putString("time", getIntent().getExtras().getString("time"));
        bundle.putString("unixtime", getIntent().getExtras().getString("unixtime"));
        bundle.putString("start", getIntent().getExtras().getString("start"));
        bundle.putString("end", getIntent().getExtras().getString("end"));
        bundle.putString("type", pojo.getCarTypeName());
        openActivity(PutOrderActivity.class, bundle);
    }



    /**
     * Each callback only shows a toast naming the platform; onError also logs the Throwable's
     * message when one is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(DownActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DownActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                L.showD("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DownActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
