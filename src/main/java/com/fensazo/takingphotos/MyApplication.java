/*
 * Runs at process start. It initialises the SDK utilities and LitePal first, then calls UpdateMsg
 * to load the update data and the device account.
 */
package com.fensazo.takingphotos;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import org.litepal.LitePal;

/**
 * 应用入口：初始化SDK的上下文、数据库，并加载更新数据
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LitePal.initialize(this);
        GetData.getInstance(this).UpdateMsg();
    }
}
