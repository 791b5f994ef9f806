// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): keeps the update data as JSON in SharedPreferences.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public void saveAppData(UpdateBean bean) {
        Utils.getContext().getSharedPreferences("gt_data", Context.MODE_PRIVATE).edit()
                .putString("update", new Gson().toJson(bean)).apply();
    }

    public UpdateBean getUpdate() {
        String json = Utils.getContext().getSharedPreferences("gt_data", Context.MODE_PRIVATE).getString("update", null);
        return json == null ? null : new Gson().fromJson(json, UpdateBean.class);
    }
}
