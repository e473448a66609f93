// Stand-in for the AMap SDK marker icon: a default marker of one hue.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
