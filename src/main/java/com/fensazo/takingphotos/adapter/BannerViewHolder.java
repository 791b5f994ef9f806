/*
 * Supplies pages to the banner view. createView makes one center-cropped ImageView per holder, and
 * onBind, which runs after createView, loads the AdsNew URI into that same view.
 */
package com.fensazo.takingphotos.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fensazo.takingphotos.AdsNew;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 轮播图的一页
 */
public class BannerViewHolder implements MZViewHolder<AdsNew> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, AdsNew data) {
        imageView.setImageURI(data.getUri());
    }
}
