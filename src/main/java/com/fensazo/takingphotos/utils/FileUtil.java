/*
 * Builds one fixed path, pic.jpg in the app's internal files directory, which every caller shares.
 */
package com.fensazo.takingphotos.utils;

import android.content.Context;

import java.io.File;

/**
 * 裁剪后图片的保存位置
 */
public class FileUtil {
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
