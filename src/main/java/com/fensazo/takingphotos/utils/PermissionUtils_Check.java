/*
 * Asks for phone-state and storage read and write permissions, then binds the device with GTServer
 * and stores the returned user in shared preferences under "device_user". Callers get a new
 * instance for each activity through getInstance and call initData. initData hands bindDevice to
 * the permission library as its callback, so binding happens from there rather than from the
 * caller.
 */
package com.fensazo.takingphotos.utils;

import android.Manifest;
import android.app.Activity;

import com.gtdev5.geetolsdk.mylibrary.server.GTServer;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

/**
 * 设备绑定需要的权限，全部授予后绑定设备
 */
public class PermissionUtils_Check {
    private final Activity activity;

    private PermissionUtils_Check(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtils_Check getInstance(Activity activity) {
        return new PermissionUtils_Check(activity);
    }

    public String[] getPermis() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * 请求码1与MainActivity的RESULT_ACTION_USAGE_ACCESS_SETTINGS一致
     */
    public void initData() {
        PermissionUtils.checkAndRequestMorePermissions(activity, getPermis(), 1, this::bindDevice);
    }

    public void bindDevice() {
        // The ANDROID_ID is read when binding happens, not when the instance is made.
        String user = GTServer.getInstance().bindDevice(UtilsNew.getDeviceId(activity));
        SpUtils.getInstance().putString("device_user", user);
    }
}
