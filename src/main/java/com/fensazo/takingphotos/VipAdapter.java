/*
 * Binds membership plans (Gds) into a RecyclerView list in which one row is highlighted as
 * selected. currentlySelectedItem holds the selected adapter position and starts at 0, and convert
 * styles each row from it. A click on another row moves the selection by restyling the old and new
 * rows' holders directly, and falls back to notifyItemChanged when the old row is not laid out.
 * Every click, including one on the row already selected, is passed to the static OnNewClick
 * listener set through setOnNewClick.
 */
package com.fensazo.takingphotos;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.takingphotos.utils.UtilsNew;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    /**
     * Used by the click handler to find the holders of the old and new selected rows.
     */
    private RecyclerView recyclerView;
    /**
     * Starts at 0, so the first plan is highlighted before any click.
     */
    private  int currentlySelectedItem=0;//记录点击的position
    /**
     * Static, so every VipAdapter instance shares one listener, and a later setOnNewClick replaces
     * it.
     */
    public  static OnNewClick onNewClicks;

    public VipAdapter(int layoutResId, @Nullable List<Gds> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView=recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        // The position at bind time decides both the selected styling and the tag below.
        final int i = helper.getAdapterPosition();
        if (i == currentlySelectedItem) {
            helper.itemView.setBackgroundResource(R.drawable.vip_xz);
            helper.setVisible(R.id.vip_xz_type,true);
            helper.setTextColor(R.id.vip_name,mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.vip_wx_price,mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.mii_original_price,mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.mii_symbol,mContext.getResources().getColor(R.color.red));
        } else {
            helper.itemView.setBackgroundResource(R.drawable.vip_wxz);
            helper.setVisible(R.id.vip_xz_type,false);
            helper.setTextColor(R.id.vip_name,mContext.getResources().getColor(R.color.vip_text));
            helper.setTextColor(R.id.vip_wx_price,mContext.getResources().getColor(R.color.vip_text));
            helper.setTextColor(R.id.mii_original_price,mContext.getResources().getColor(R.color.vip_text));
            helper.setTextColor(R.id.mii_symbol,mContext.getResources().getColor(R.color.vip_text));
        }
        // Only positions 0 to 2 are handled: the first two show tag text, and the third hides the
        // tag.
        switch (i){
            case 0:
                helper.setText(R.id.vip_value,"推荐");
                helper.setVisible(R.id.vip_value,true);
                break;
            case 1:
                helper.setText(R.id.vip_value,"超值");
                helper.setVisible(R.id.vip_value,true);
                break;
            case 2:
                helper.setVisible(R.id.vip_value,false);
                break;
        }
        helper.setText(R.id.vip_name, item.getName()).
                setText(R.id.vip_wx_price, UtilsNew.replace(item.getPrice()));
        TextView textView = helper.getView(R.id.mii_original_price);
        textView.setText("原价:"+UtilsNew.replace(item.getOriginal())+"元");
        // setFlags replaces all the paint's flags with strike-through plus anti-aliasing; it does
        // not add to the existing ones.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restyling happens only when a different row is clicked. Clicking the selected
                // row skips it but still reaches the listener.
                if (helper.getAdapterPosition() != currentlySelectedItem) {
                    int unChoosed = currentlySelectedItem;
                    currentlySelectedItem = helper.getAdapterPosition();
                    // The old row's holder exists only while that row is laid out. If the row has
                    // scrolled off, notifyItemChanged makes convert restyle it at its next bind,
                    // using the updated currentlySelectedItem.
                    BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(unChoosed);
                    if (viewHolder != null) {
                        viewHolder.itemView.setBackgroundResource(R.drawable.vip_wxz);
                        viewHolder.setVisible(R.id.vip_xz_type,false);
                        viewHolder.setTextColor(R.id.vip_name,mContext.getResources().getColor(R.color.vip_text));
                        viewHolder.setTextColor(R.id.vip_wx_price,mContext.getResources().getColor(R.color.vip_text));
                        viewHolder.setTextColor(R.id.mii_original_price,mContext.getResources().getColor(R.color.vip_text));
                        viewHolder.setTextColor(R.id.mii_symbol,mContext.getResources().getColor(R.color.vip_text));
                    } else {
                        notifyItemChanged(unChoosed);//通过notify刷新
                    }
                    //注意：选中刷新不能放到else里面，否则在顶部或者底部时将无法被刷新选中
                    BaseViewHolder viewHolder1 = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                    // The newly selected row is restyled right away, whether or not the old row's
                    // holder was found.
                    viewHolder1.itemView.setBackgroundResource(R.drawable.vip_xz);
                    viewHolder1.setVisible(R.id.vip_xz_type,true);
                    viewHolder1.setTextColor(R.id.vip_name,mContext.getResources().getColor(R.color.red));
                    viewHolder1.setTextColor(R.id.vip_wx_price,mContext.getResources().getColor(R.color.red));
                    viewHolder1.setTextColor(R.id.mii_original_price,mContext.getResources().getColor(R.color.red));
                    viewHolder1.setTextColor(R.id.mii_symbol,mContext.getResources().getColor(R.color.red));

                }
                // The listener gets the plan that was captured when this row was bound.
                if (onNewClicks != null) {
                    onNewClicks.OnNewClick(item);
                }

            }
        });
    }
    /**
     * Sets the static listener that all adapter instances share.
     */
    public static void setOnNewClick(OnNewClick onNewClicks) {
        VipAdapter.onNewClicks = onNewClicks;
    }
    public interface OnNewClick{
        void OnNewClick(Gds gds);
    }
}
