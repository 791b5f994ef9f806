/*
 * Shows one non-cancelable dialog with the given layout at a time. Showing a new dialog dismisses
 * the previous one first, and dissDialog also works when no dialog exists.
 */
package com.fensazo.takingphotos.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载框，同一时间只有一个
 */
public class DialogUtils {
    private static Dialog dialog;

    public static void showDialog(Context context, int layoutId) {
        dissDialog();
        dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
