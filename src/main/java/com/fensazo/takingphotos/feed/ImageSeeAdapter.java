/*
 * Binds each URI string to the row's root view. convert casts that view to ImageView directly, so
 * the su_item_img layout must have an ImageView at its root. SuAddActivity and ImagesVIewActivity
 * both use this adapter.
 */
package com.fensazo.takingphotos.feed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.takingphotos.R;

import java.util.List;

/**
 * 图片列表：九宫格和看图页
 */
public class ImageSeeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageSeeAdapter(List<String> data, Context context) {
        super(R.layout.su_item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((ImageView) helper.itemView).setImageURI(Uri.parse(item));
    }
}
