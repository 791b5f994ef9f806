// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): holds the app context for the other utilities and keeps the login info.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Stores the signed-in user's id, name and key; empty strings sign out. */
    public static void setLoginInfo(String userId, String userName, String userKey) {
        SpUtils.getInstance().putString("user_id", userId);
        SpUtils.getInstance().putString("user_key", userKey);
        SpUtils.getInstance().putString("login_name", userName);
    }
}
