// Stand-in for the AMap SDK map view: holds one AMap and turns a tap into a map click.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final double EARTH_RADIUS = 6378137;
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here, as are the next three lifecycle calls.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift becomes a map click, and unlike AMap, drags and pinches never pan or
        // zoom.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            CameraPosition camera = map.getCameraPosition();
            double lat = Math.toRadians(camera.target.latitude);
            double metresPerPixel = 156543.03392 * Math.cos(lat) / Math.pow(2, camera.zoom);
            double east = (event.getX() - getWidth() / 2f) * metresPerPixel;
            double north = (getHeight() / 2f - event.getY()) * metresPerPixel;
            map.mapClickListener.onMapClick(new LatLng(
                    camera.target.latitude + Math.toDegrees(north / EARTH_RADIUS),
                    camera.target.longitude + Math.toDegrees(east / (EARTH_RADIUS * Math.cos(lat)))));
        }
        return true;
    }
}
