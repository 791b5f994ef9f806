/*
 * DialogUtils holds a single dialog, so the loading box is shared with any other caller. Both the
 * result path and the error path dismiss it on the UI thread before doing anything else. On error,
 * the OnDiscern callback never runs, so callers handle only recognised text.
 */
package com.fensazo.takingphotos.utils;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.fensazo.takingphotos.R;

/**
 * 识别裁剪后的图片（FileUtil.getSaveFile）：后台线程识别，期间显示加载框，
 * 各行以换行连接后在界面线程交给回调；出错时提示错误信息
 */
public class DiscernUtils {

    public interface OnDiscern {
        void onText(String text);
    }

    public static void discern(Activity activity, OnDiscern onDiscern) {
        DialogUtils.showDialog(activity, R.layout.view_loading);
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(FileUtil.getSaveFile(activity));
        new Thread(() -> OCR.getInstance(activity).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // Example: the words "abc" and "def" give "abc\ndef\n", which is trimmed to
                // "abc\ndef". An empty word list gives "", which DiscernResultActivity reports as
                // no text found.
                for (WordSimple word : result.getWordList()) {
                    sb.append(word.getWords()).append("\n");
                }
                String text = sb.toString().trim();
                activity.runOnUiThread(() -> {
                    DialogUtils.dissDialog();
                    onDiscern.onText(text);
                });
            }

            @Override
            public void onError(OCRError error) {
                activity.runOnUiThread(() -> {
                    DialogUtils.dissDialog();
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        })).start();
    }
}
