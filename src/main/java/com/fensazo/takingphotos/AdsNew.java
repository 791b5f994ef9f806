/*
 * Holds the image URI of one banner page, which BannerViewHolder.onBind loads into its view.
 */
package com.fensazo.takingphotos;

import android.net.Uri;

/**
 * 首页轮播图的一页
 */
public class AdsNew {
    private Uri uri;

    public AdsNew(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
