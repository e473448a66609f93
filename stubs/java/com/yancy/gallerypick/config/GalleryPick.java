// Stand-in for the GalleryPick library: holds the config and opens the picker.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.PickActivity;

public class GalleryPick {

    private static final GalleryPick instance = new GalleryPick();
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity) {
        // Without a config this throws, where the library logs and returns.
        galleryConfig.getIHandlerCallBack().onStart();
        activity.startActivity(new Intent(activity, PickActivity.class));
    }
}
