/*
 * Home screen built on an AMap map view with a navigation drawer. onCreate sets up the map's
 * location dot, starts a one-shot AMapLocationClient and registers this activity as the map's
 * LocationSource. Each successful fix is passed to the listener the map supplied in activate, adds
 * or replays an animated marker titled with the address, and pans the camera to it. The drawer
 * header holds an avatar that, when tapped, opens GalleryPick; the picked photo is loaded into it
 * with Glide. The MapView's lifecycle methods are forwarded from the activity's own, and the
 * location client is released when the map deactivates or the activity is destroyed.
 */
package com.sun.pinganchuxing;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.appliacation.ZuCheActivity;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.CustomPopWindow;
import com.sun.pinganchuxing.base.GlideImageLoader;
import com.sun.pinganchuxing.base.RoundImageView;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements LocationSource, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Taken once from the MapView in onCreate and used for every later camera, marker and
     * location-layer call.
     */
    AMap aMap;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Null until the map calls activate; location fixes reach the blue dot only through this
     * listener.
     */
    OnLocationChangedListener mListener;


    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.activity_main)
    LinearLayout main;
    @BindView(R.id.home_draw)
    DrawerLayout homeDraw;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    TimePickerDialog mDialogYearMonthDay;

    /**
     * Created on the first successful fix and kept; later fixes only replay its animation, so its
     * position and title stay those of that first fix.
     */
    Marker growMarker = null;
    private RoundImageView imageView;
    private GalleryConfig galleryConfig;
    /**
     * Handed to the gallery config as its list of already chosen images.
     */
    private List<String> path = new ArrayList<>();

    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Each returned path is loaded into the same header image, so with several paths the
            // last load is the one left showing.
            for (String photo : photoList) {

                Glide.with(MainActivity.this)
                        .load(photo)
                        .placeholder(R.mipmap.defaultheat)
                        .into(imageView);
            }

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The MapView needs the activity's lifecycle forwarded to it, starting with this call;
        // onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        map.onCreate(savedInstanceState);
        navView.setNavigationItemSelectedListener(this);
        if (aMap == null) {
            aMap = map.getMap();
        }
        // The header is inflated into the NavigationView here, so the avatar view exists only
        // after this call.
        imageView = navView.inflateHeaderView(R.layout.nav_header_main).findViewById(R.id.headimageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // galleryConfig is assigned a few lines below, but that still happens inside
                // onCreate, before any click can arrive.
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(MainActivity.this);

            }
        });

        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.yancy.gallerypickdemo.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .multiSelect(false, 9)                   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(true)        // 开启裁剪功能
                .crop(true, 1, 1, 500, 500)             // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();

        //创建定位蓝点 显示
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The same hue is used for the location marker added in addGrowMarker.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        // In locate mode the map locates once and centers the view on the position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//设置定位蓝点的Style

        //获取设置相对控制器
        UiSettings uiSettings = aMap.getUiSettings();
        //设置地图层级
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        //隐藏默认缩放工具
        uiSettings.setZoomControlsEnabled(false);


        aMap.setMyLocationStyle(myLocationStyle);
        // Makes the map call activate and deactivate on this activity, which links the map's dot
        // to the client started below.
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位蓝点
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置单次定位是否等待最新结果
        mLocationOption.setOnceLocationLatest(false);
        //设置定位缓存机制
        mLocationOption.setLocationCacheEnable(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(true);
        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(1000l);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // Ties the drawer to the toolbar's navigation button; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, homeDraw, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        homeDraw.setDrawerListener(toggle);
        toggle.syncState();
        toolbar.setTitle("");

    }

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a usable fix; any other code is only logged.
                if (amapLocation.getErrorCode() == 0) {
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    if (mListener != null) {
                        mListener.onLocationChanged(amapLocation);
                    }

                    // The marker is handled before the camera pans, and the pan keeps the zoom
                    // level of 16 set in onCreate.
                    addGrowMarker(latLng, amapLocation);


                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));


                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Adds the marker only when none exists yet, then always runs the grow animation, so each new
     * fix makes the marker pop in again.
     */
    public void addGrowMarker(LatLng latLng, AMapLocation amapLocation) {
        if (growMarker == null) {
            MarkerOptions growOption = new MarkerOptions();
            growOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            growOption.position(latLng);
            // Address parts are joined with no separator; a part that is null is appended as the
            // text "null" by Java string concatenation.
            growOption.title(amapLocation.getCountry() + amapLocation.getProvince()
                    + amapLocation.getCity() + amapLocation.getDistrict()
                    + amapLocation.getStreet() + amapLocation.getStreetNum());
            growMarker = aMap.addMarker(growOption);
            // Opens the info window so the address title shows without a tap.
            growMarker.showInfoWindow();
        }
        startGrowAnimation();
    }

    /**
     * 对marker标注点进行动画更新
     */
    private void startGrowAnimation() {

        if (growMarker != null) {
            // Scales from zero to full size on both axes; with the linear interpolator and a 1000
            // ms duration the marker grows evenly over one second.
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            animation.setDuration(1000);
            //设置动画
            growMarker.setAnimation(animation);
            //开始动画
            growMarker.startAnimation();

        }
    }

    /**
     * Builds marker options like those in addGrowMarker, but from the fix's own coordinates and
     * with an icon refresh period of 60 frames.
     */
    private MarkerOptions getMarkerOptions(AMapLocation amapLocation) {
        //设置坐标点标记
        MarkerOptions options = new MarkerOptions();

        //使用默认图标
        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));

        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        //设置位置
        options.position(latLng);
        //设置标题
        StringBuffer buffer = new StringBuffer();
        buffer.append(amapLocation.getCountry() + amapLocation.getProvince()
                + amapLocation.getCity() + amapLocation.getDistrict()
                + amapLocation.getStreet() + amapLocation.getStreetNum());
        options.title(buffer.toString());
        //设置多少帧刷新一次图片资源
        options.period(60);
        return options;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released before the map view is destroyed.
        destroyLocation();
        //在activity执行onDestroy时必须调用map.onDestroy()，销毁地图
        map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用map.onResume ()，重新绘制加载地图
        map.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用map.onPause ()，暂停地图的绘制
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行map.onSaveInstanceState (outState)，保存地图当前的状态
        map.onSaveInstanceState(outState);
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets this run more than once, for example from deactivate and then from
        // onDestroy; the second call finds the client already null.
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Valid fixes from mLocationListener are passed on to this listener for the location dot.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // When the map turns its location layer off, the client is destroyed, not just stopped.
        destroyLocation();
    }

    @OnClick({R.id.home_car, R.id.map_zuche, R.id.map_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_car:
                openActivity(ZuCheActivity.class);
                break;
            case R.id.map_zuche:
                // Inflates the drawer's header layout again as the content of a full-width popup
                // 400 high, shown below the main layout.
                View contentView = LayoutInflater.from(this).inflate(R.layout.nav_header_main, null);
                new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .setAnimationStyle(R.style.Animation)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, 400)
                        .create()
                        .showAsDropDown(main);
                break;
            case R.id.map_btn:
                Toast.makeText(this, "正在定位...", Toast.LENGTH_LONG).show();
                // Depends on mLocationClient not yet having been set to null by deactivate or
                // onDestroy.
                mLocationClient.startLocation();
                break;
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every drawer item currently shows the same short toast.
        switch (item.getItemId()) {
            case R.id.nav_order:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_money:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_message:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_tuijian:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_zhaomu:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_guanyu:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_set:
                Toast.makeText(this, "后台设置中...", Toast.LENGTH_SHORT).show();
                break;

        }
        // Returning true tells the NavigationView the selection was handled.
        return true;
    }
}
