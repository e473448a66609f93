/*
 * Lets the user pick a point on an AMap map, name it, and returns both to the caller. The "tag"
 * extra words the hints, the marker title and the messages, and the "name" extra becomes the
 * title. A one-shot location fix centres the camera at zoom 16, and each map tap replaces the
 * single marker and stores the point. The OK handler returns the typed name and the LatLng under
 * "name" and "lat". Each activity lifecycle callback is forwarded to the MapView.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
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
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.base.BaseActivity;

/**
 * 在地图上选择起点或终点，返回名称和坐标
 */
public class MyMapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mymap_map)
    MapView map;
    @BindView(R.id.mymap_name)
    EditText name;

    AMap aMap;
    AMapLocationClient mLocationClient;
    /**
     * The only marker on the map; it is replaced on every tap.
     */
    Marker marker;
    /**
     * The last tapped point; it stays null until the first tap, and while it is null confirming is
     * refused.
     */
    LatLng latLng;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_map);
        ButterKnife.bind(this);
        context = this;
        tag = getIntent().getStringExtra("tag");
        setTitle(toolbar, R.mipmap.back, getIntent().getStringExtra("name"), true);
        name.setHint("请输入" + tag + "名称");
        // MapView must receive onCreate with the saved state before getMap is called; the matching
        // resume, pause, save and destroy calls follow below.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                latLng = point;
                // Removing the old marker first keeps exactly one marker on the map.
                if (marker != null) {
                    marker.remove();
                }
                marker = aMap.addMarker(new MarkerOptions().position(point).title(tag));
            }
        });

        // The location client is built on the application context rather than on the activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 is a successful fix; a null or failed fix leaves the camera where
                // the map started.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                            new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    // Zoom is applied as a separate update after the move.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Takes a single fix and then stops, so the camera is moved only once and later taps are
        // not overridden.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @OnClick(R.id.mymap_ok)
    public void onViewClicked() {
        String text = name.getText().toString();
        // The point is checked first, so with neither a point nor a name the map message is the
        // one shown.
        if (latLng == null) {
            Toast.makeText(context, "请在地图上选择" + tag, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "请输入" + tag + "名称", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", text);
            intent.putExtra("lat", latLng);
            // Result code 0 equals Activity.RESULT_CANCELED, so the caller can tell a real pick
            // from a back press only by the data Intent, which is null when the user backs out.
            setResult(0, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and clears the field before the map view is destroyed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }
}
