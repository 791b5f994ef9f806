/*
 * Binds one feedback ticket to a list row: creation time, type label, title, description and reply
 * status. The type text chooses the label's background drawable. "程序BUG" gets one drawable, "功能建议"
 * and "网络问题" share a second, and "内容建议" and "其他" share a third. Any other type leaves the
 * background unchanged.
 */
package com.fensazo.takingphotos.feed;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.fensazo.takingphotos.R;

import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {
    public FeedbackListAdapter(@Nullable List<ServiceItemBean> data) {
        super(R.layout.feed_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_time, "创建于：" + item.getAddtime());
        helper.setText(R.id.tv_feed_type, item.getType());
        helper.setText(R.id.tv_title, item.getTitle());


        // Switching on a string throws a `NullPointerException` if `getType()` returns null.
        switch (item.getType()) {
            case "程序BUG":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_hon);
                break;
            case "功能建议":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lan);
                break;
            case "网络问题":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lan);
                break;
            case "内容建议":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lv);
                break;
            case "其他":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lv);
            default:
                break;
        }

        helper.setText(R.id.tv_content, item.getDescribe());

        // Status 0 and 1 both show the awaiting-reply text, 2 shows replied, and 99 shows
        // resolved. Any other status sets no text on `tv_state`.
        switch (item.getStatus()) {
            case 0:
            case 1:
                helper.setText(R.id.tv_state, "待回复");
                break;
            case 2:
                helper.setText(R.id.tv_state, "已回复");
                break;
            case 99:
                helper.setText(R.id.tv_state, "已解决");
                break;
            default:
                break;
        }


    }


}
