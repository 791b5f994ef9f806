package com.fensazo.takingphotos.feed;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// PLACEHOLDER: written by its issue
public class ImageSeeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageSeeAdapter(List<String> data, Context context) {
        super(0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
