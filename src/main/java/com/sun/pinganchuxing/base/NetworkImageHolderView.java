/*
 * Banner page holder for ConvenientBanner: createView builds one stretched ImageView, and updateUI
 * loads a banner entry's image URL into it with Glide.
 */
package com.sun.pinganchuxing.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.appliacation.model.ActBanerPojo;

public class NetworkImageHolderView implements Holder<ActBanerPojo.DatasBean> {

    /**
     * Set in createView and filled by updateUI, so updateUI relies on createView having run first
     * on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, ActBanerPojo.DatasBean data) {
        Glide.with(context).load(data.getImageUrl()).into(imageView);
    }
}
