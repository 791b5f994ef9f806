// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): a centred dialog of a layout that reports clicks on the given ids.
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class CenterDialog extends Dialog {
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable) {
        super(context);
        setContentView(layoutResID);
        setCancelable(cancelable);
        getWindow().setGravity(Gravity.CENTER);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnCenterItemClick(this, v);
                }
            });
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }
}
