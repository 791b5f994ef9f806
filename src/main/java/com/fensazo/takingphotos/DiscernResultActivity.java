/*
 * Shows the OCR text for the cropped image and saves it to the history. onCreate binds the views
 * before starting DiscernUtils.discern, whose callback runs on the UI thread. discern fills the
 * text box and saves a ScanHistoryBean row through LitePal. The copy button copies the box's
 * current text, which the user may have edited.
 */
package com.fensazo.takingphotos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.fensazo.takingphotos.bean.ScanHistoryBean;
import com.fensazo.takingphotos.utils.DiscernUtils;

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
        DiscernUtils.discern(this, this::discern);
    }

    private void initView() {
        mResultText = findViewById(R.id.resultText);
        findViewById(R.id.copyText).setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", mResultText.getText()));
            Toast.makeText(DiscernResultActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
        });
    }

    private void discern(String text) {
        // DiscernUtils trims the joined lines, so an empty string means nothing was recognised,
        // and no history row is written.
        if (text.isEmpty()) {
            Toast.makeText(DiscernResultActivity.this, "未识别到文字", Toast.LENGTH_SHORT).show();
            return;
        }
        mResultText.setText(text);
        ScanHistoryBean bean = new ScanHistoryBean();
        bean.setResult(text);
        bean.save();
    }
}
