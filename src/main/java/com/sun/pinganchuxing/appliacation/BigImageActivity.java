/*
 * Shows one image full screen, taken from the "url" intent extra, and closes when the image is
 * tapped.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.base.BaseActivity;

/**
 * 查看大图
 */
public class BigImageActivity extends BaseActivity {

    @BindView(R.id.big_image)
    ImageView bigImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ButterKnife.bind(this);
        context = this;
        // fitCenter keeps the whole image visible inside the view, and the defaultimg placeholder
        // shows until Glide finishes loading.
        Glide.with(this).load(getIntent().getStringExtra("url")).fitCenter().placeholder(R.mipmap.defaultimg).into(bigImage);
    }

    @OnClick(R.id.big_image)
    public void onViewClicked(View view) {
        // Finishes with the reverse of any shared-element transition used to open this screen,
        // falling back to a plain finish when there was none.
        supportFinishAfterTransition();
    }
}
