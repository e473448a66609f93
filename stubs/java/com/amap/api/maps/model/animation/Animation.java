// Stand-in for the AMap SDK marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {

    /**
     * Only stored, and nothing plays it.
     */
    private Interpolator interpolator;
    private long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
