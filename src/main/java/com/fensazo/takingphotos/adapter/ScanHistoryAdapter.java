/*
 * Shows saved scan results as a swipeable list, one row per `ScanHistoryBean`. Each row shows the
 * result text with all whitespace removed. Its delete button removes the record from the LitePal
 * database and then from the adapter's list.
 */
package com.fensazo.takingphotos.adapter;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.fensazo.takingphotos.R;
import com.fensazo.takingphotos.bean.ScanHistoryBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

public class ScanHistoryAdapter extends BaseQuickAdapter<ScanHistoryBean, BaseViewHolder> {

    public ScanHistoryAdapter(int layoutResId, @Nullable List<ScanHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ScanHistoryBean item) {
        // `replaceBlank` turns a null result into an empty string, so `setText` always gets a
        // value.
        holder.setText(R.id.scanResult, replaceBlank(item.getResult()));
        // The swipe menu layout is fetched inside the click so it belongs to the row the holder is
        // bound to when the delete is tapped.
        holder.getView(R.id.deleteText).setOnClickListener(v -> {
            EasySwipeMenuLayout es = holder.getView(R.id.es);
            // `DataSupport.delete` returns the number of rows deleted, so only an exact single-row
            // delete shows the success toast. The row is still removed from the list either way.
            int line = DataSupport.delete(ScanHistoryBean.class, item.getId());
            if (line == 1) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
            }
            remove(holder.getPosition());
            notifyItemChanged(holder.getPosition());
            // Closes the swipe menu again so the recycled row view does not stay open for the next
            // item bound to it.
            es.resetStatus();
        });
        // Clicks on the content area go to the adapter's child-click listener rather than being
        // handled here.
        holder.addOnClickListener(R.id.content);
    }

    /**
     * The pattern matches any run of whitespace, newlines included, so `replaceAll` strips every
     * whitespace character. For example, "a b\nc" becomes "abc".
     */
    private static String replaceBlank(String src) {
        if (src != null) {
            Pattern p = Pattern.compile("\\s*|\n");
            Matcher m = p.matcher(src);
            return m.replaceAll("");
        }
        return "";
    }
}
