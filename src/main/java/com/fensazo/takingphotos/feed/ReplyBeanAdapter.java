/*
 * Shows a feedback conversation with two row layouts chosen by each `ReplyBean`'s item type: type
 * 2 uses the left layout and type 1 the right. Every row shows its text and reply time. If a reply
 * has images, a three-column grid of `ImageSeeAdapter` thumbnails is shown. Tapping a thumbnail
 * opens `ImagesVIewActivity` with that position and the full image list as JSON.
 */
package com.fensazo.takingphotos.feed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.fensazo.takingphotos.R;
import com.fensazo.takingphotos.feedback.ImagesVIewActivity;

import java.util.List;

public class ReplyBeanAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {

    /**
     * The context passed to the constructor, used only to build the image adapter. Layout and
     * navigation use the base class's `mContext`.
     */
    Context mcontext;
public ReplyBeanAdapter(List<ReplyBean> data, Context context) {
        super(data);
        mcontext = context;

        // Each item type needs a layout registered here before rows are bound. A `ReplyBean` whose
        // type is neither 1 nor 2 has no layout mapped.
        addItemType(2, R.layout.su_item_reply_left_layout);
        addItemType(1, R.layout.su_item_reply_right_layout);
        }


@Override
protected void convert(BaseViewHolder helper, ReplyBean item) {
        switch (item.getItemType()) {
        case 1:
        helper.setText(R.id.tv_context, item.getDescribe());
            break;
        case 2:
        helper.setText(R.id.tv_context, item.getDescribe());
            break;
default:
        break;
        }
        helper.setText(R.id.tv_time, "回复时间:  " + item.getAddtime());
        if (item.getImg() != null && item.getImg().size() > 0) {

        // `setGone(id, true)` makes the image grid visible, and `false` hides it with `GONE`.
        helper.setGone(R.id.rc_img, true);

        GridLayoutManager ms = new GridLayoutManager(mContext, 3);
        RecyclerView rcImg = helper.getView(R.id.rc_img);
        rcImg.setLayoutManager(ms);

        // A new layout manager and image adapter are built each time a row is bound, so a recycled
        // row never keeps the previous reply's images.
        ImageSeeAdapter mAdapter = new ImageSeeAdapter(item.getImg(), mcontext);

        rcImg.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
@Override
public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(mContext, ImagesVIewActivity.class);
        intent.putExtra("pos", position);
        // The whole image list is sent as a JSON string along with the tapped index, so the viewer
        // can start at that image and page through the others.
        intent.putExtra("datas", new Gson().toJson(adapter.getData()));
        mContext.startActivity(intent);

        }
        });

        } else {
        helper.setGone(R.id.rc_img, false);

        }
        }
        }
