// Stand-in for the AMap SDK marker options.
package com.amap.api.maps.model;

public class MarkerOptions {

    /**
     * Icon and period are only stored, and nothing draws the marker.
     */
    BitmapDescriptor icon;
    LatLng position;
    String title;
    int period;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }
}
