package com.fensazo.takingphotos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.fensazo.takingphotos.bean.ScanHistoryBean;
import com.fensazo.takingphotos.utils.DialogUtils;
import com.fensazo.takingphotos.utils.FileUtil;

/**
 * 识别裁剪后的图片，结果存入识别历史
 */
public class DiscernResultActivity extends AppCompatActivity {
    private EditText mResultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discern_result);
        initView();
        DialogUtils.showDialog(this, R.layout.view_loading);
        new Thread(this::discern).start();
    }

    private void initView() {
        mResultText = findViewById(R.id.resultText);
        findViewById(R.id.copyText).setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", mResultText.getText()));
            Toast.makeText(DiscernResultActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
        });
    }

    private void discern() {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(FileUtil.getSaveFile(this));
        OCR.getInstance(this).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple word : result.getWordList()) {
                    sb.append(word.getWords()).append("\n");
                }
                String text = sb.toString().trim();
                runOnUiThread(() -> {
                    DialogUtils.dissDialog();
                    if (text.isEmpty()) {
                        Toast.makeText(DiscernResultActivity.this, "未识别到文字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mResultText.setText(text);
                    ScanHistoryBean bean = new ScanHistoryBean();
                    bean.setResult(text);
                    bean.save();
                });
            }

            @Override
            public void onError(OCRError error) {
                runOnUiThread(() -> {
                    DialogUtils.dissDialog();
                    Toast.makeText(DiscernResultActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
