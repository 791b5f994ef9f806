/*
 * Translates typed text, or the text recognised from the cropped image when the needDiscern extra
 * is true. The OCR callback fills the input box and translates at once. The translate button and
 * that callback both go through translate, which trims the input, rejects blank text and picks the
 * target language from the content. Tapping the result copies it.
 */
package com.fensazo.takingphotos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fensazo.takingphotos.utils.DiscernUtils;


import stub.translate.Translator;

/**
 * 翻译。With needDiscern the box is first filled with the text of the cropped image.
 */
public class TranslationActivity extends AppCompatActivity {
    private EditText mInputEt;
    private TextView mResultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        initView();
        if (getIntent().getBooleanExtra("needDiscern", false)) {
            DiscernUtils.discern(this, text -> {
                mInputEt.setText(text);
                translate();
            });
        }
    }

    private void initView() {
        mInputEt = findViewById(R.id.inputEt);
        mResultTv = findViewById(R.id.resultTv);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        findViewById(R.id.translateTv).setOnClickListener(view -> translate());
        // 点击结果复制
        mResultTv.setOnClickListener(view -> {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", mResultTv.getText()));
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        });
    }

    private void translate() {
        // Trimming first means input made only of whitespace counts as empty. For the language
        // choice: "hello 世界" contains a character in U+4E00–U+9FA5 and goes to "en", while "hello"
        // goes to "zh". The (?s) flag lets the match span the newlines found in multi-line OCR
        // text.
        String text = mInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入要翻译的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // 含中文的译成英文，其他译成中文
        mResultTv.setText(Translator.translate(text, text.matches("(?s).*[\\u4e00-\\u9fa5].*") ? "en" : "zh"));
    }
}
