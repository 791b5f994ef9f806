// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): runtime permissions through ContextCompat and ActivityCompat.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (!checkPermission(context, p)) {
                list.add(p);
            }
        }
        return list;
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Calls back at once when all are granted, else asks for the missing ones. */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        List<String> list = denied(activity, permissions);
        if (list.isEmpty()) {
            callBack.onHasPermission();
        } else {
            requestMorePermissions(activity, list.toArray(new String[0]), requestCode);
        }
    }

    /** Sorts the answer to a request: all granted, refused, or refused with don't-ask-again. */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> list = denied(activity, permissions);
        if (list.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        for (String p : list) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(list.toArray(new String[0]));
                return;
            }
        }
        callBack.onUserHasAlreadyTurnedDown(list.toArray(new String[0]));
    }

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
