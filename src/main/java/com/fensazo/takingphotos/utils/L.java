/*
 * Writes info-level log lines, all under one shared tag.
 */
package com.fensazo.takingphotos.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "takingphotos";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
