/*
 * ImageLoader for the gallery-pick library that loads each path into its ImageView with Glide,
 * center-cropped, with the defaultimg placeholder.
 */
package com.sun.pinganchuxing.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.R;
import com.yancy.gallerypick.inter.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        // The width and height passed in are not used; Glide sizes the load to the ImageView.
        Glide.with(context).load(path).placeholder(R.mipmap.defaultimg).centerCrop().into(imageView);
    }
}
