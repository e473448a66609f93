// Stand-in for the AMap SDK location client: reads the device's last fix and its address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /**
     * Never read, so the mode, interval and once-only settings in the option have no effect in
     * this stub.
     */
    private AMapLocationClientOption option;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Reads Android's last fixes synchronously and posts exactly one result per call, whereas the
     * AMap client locates in the background and keeps reporting at the set interval unless told to
     * locate once.
     */
    public void startLocation() {
        final AMapLocation location = locate();
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException ignored) {
            }
        }
        if (best == null) {
            AMapLocation error = new AMapLocation("");
            error.errorCode = 12;
            error.errorInfo = "无法获取当前位置，请检查定位权限";
            return error;
        }
        AMapLocation location = new AMapLocation(best);
        try {
            List<Address> addresses = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                location.country = orEmpty(a.getCountryName());
                location.province = orEmpty(a.getAdminArea());
                location.city = orEmpty(a.getLocality());
                location.district = orEmpty(a.getSubLocality());
                location.street = orEmpty(a.getThoroughfare());
                location.streetNum = orEmpty(a.getSubThoroughfare());
            }
        } catch (IOException ignored) {
        }
        return location;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
