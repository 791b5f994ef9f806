/*
 * Renders each Gds purchase option as a row with its name, remark and prices, and marks one row as
 * selected by the index currentlySelectedItem. When a row is bound, convert styles it from that
 * index. The click handler moves the selection by restyling the old and new rows in place, and
 * asks for a rebind only when the old row is off screen. Every click, including one on the row
 * already selected, goes to the static listener shared by all adapters.
 */
package com.fensazo.takingphotos;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.takingphotos.utils.UtilsNew;

import java.util.List;

public class NewBuyCharCountAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    /**
     * Static, so the one listener set through setOnNewClick serves every instance and stays until
     * it is replaced.
     */
    public static OnNewClick onNewClicks;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private int currentlySelectedItem = 0;
    private RecyclerView recyclerView;

    public NewBuyCharCountAdapter(int layoutResId, @Nullable List<Gds> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        // Rows are recycled, so both branches must run to clear a selected style left from an
        // earlier item.
        if (helper.getAdapterPosition() == currentlySelectedItem) {
            helper.itemView.setBackgroundResource(R.drawable.vip_xz);
            helper.setVisible(R.id.vip_xz_type, true);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.vip_wxz);
            helper.setVisible(R.id.vip_xz_type, false);
        }
        helper.setText(R.id.vipName, item.getName())
                .setText(R.id.vipContext, item.getRemark())
                .setText(R.id.wx_price, "¥" + UtilsNew.replace(item.getPrice()));
        TextView wx_price = helper.getView(R.id.wx_price);
        TextView zfb_price = helper.getView(R.id.zfb_price);
        wx_price.setText("微    信:" + "¥" + UtilsNew.replace(item.getXwprice()));
        zfb_price.setText("支付宝:" + "¥" + UtilsNew.replace(item.getPrice()));
        // The wx_price line is hidden unless UtilsNew.wxID accepts the current update bean and the
        // payway string contains the character 1. Visibility is set in both branches because the
        // view may be recycled from a hidden row.
        if (!UtilsNew.wxID(NewContants.mUpdateBean) || item.getPayway().indexOf("1") == -1) {
            wx_price.setVisibility(View.GONE);
        } else {
            wx_price.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper.getAdapterPosition() != currentlySelectedItem) {
                    int formerlySelectedItem = currentlySelectedItem;
                    currentlySelectedItem = helper.getAdapterPosition();
                    // The old row is restyled directly while its holder is still laid out. If it
                    // has scrolled away, notifyItemChanged makes convert restyle it from the
                    // updated index on its next bind.
                    BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(formerlySelectedItem);
                    if (holder != null) {
                        holder.itemView.setBackgroundResource(R.drawable.vip_wxz);
                        holder.setVisible(R.id.vip_xz_type, false);
                    } else {
                        notifyItemChanged(formerlySelectedItem);
                    }
                    BaseViewHolder currentHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                    currentHolder.itemView.setBackgroundResource(R.drawable.vip_xz);
                    currentHolder.setVisible(R.id.vip_xz_type, true);
                }
                if (onNewClicks != null) {
                    onNewClicks.OnNewClick(item);
                }
            }
        });
    }

    public interface OnNewClick {
        void OnNewClick(Gds gds);
    }

    public static void setOnNewClick(OnNewClick onNewClick) {
        onNewClicks = onNewClick;
    }

}
