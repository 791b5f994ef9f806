/*
 * Static helpers used across the app. They build android.resource URIs, read the version name and
 * ANDROID_ID, check server-sent switches and the WeChat id in cached update data, and trim price
 * strings. isRecharge builds on isOpenBySwt and adds a toast when the switch is off. Lookups that
 * fail give a fallback value (empty string, false or the input) instead of throwing.
 */
package com.fensazo.takingphotos.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.math.BigDecimal;

public class UtilsNew {

    public static Uri getResourcesUri(Context context, int id) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + id);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string, not an exception.
            return "";
        }
    }

    /**
     * 本机的ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 开关是否打开（更新数据里val1为1）
     */
    public static boolean isOpenBySwt(String code) {
        UpdateBean update = DataSaveUtils.getInstance().getUpdate();
        // If there is no cached update data or no switch list, every switch counts as off.
        if (update == null || update.getSwt() == null) {
            return false;
        }
        // The first switch whose code matches decides, and later duplicates are ignored. A code
        // with no match counts as off. code must be non-null, since equals is called on it.
        for (Swt swt : update.getSwt()) {
            if (code.equals(swt.getCode())) {
                return swt.getVal1() == 1;
            }
        }
        return false;
    }

    /**
     * 更新数据里是否有微信AppID
     */
    public static boolean wxID(UpdateBean update) {
        return update != null && !TextUtils.isEmpty(update.getWxid());
    }

    /**
     * If the switch is on, this returns true. Otherwise it shows a toast saying recharge is not
     * yet open and returns false.
     */
    public static boolean isRecharge(String code, Context context) {
        if (isOpenBySwt(code)) {
            return true;
        }
        ToastUtils.showShortToast("充值功能暂未开放");
        return false;
    }

    /**
     * WeChat counts as installed when the package manager knows the package name. No version is
     * checked.
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 价格去掉末尾的0，如 6.00 显示为 6
     */
    public static String replace(String price) {
        try {
            // stripTrailingZeros alone would turn "100.00" into 1E+2, so toPlainString is needed
            // to get "100". In the same way, "12.50" becomes "12.5".
            return new BigDecimal(price).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // Text that is not a number comes back unchanged, and so does null, because the
            // constructor throws on it too.
            return price;
        }
    }
}
