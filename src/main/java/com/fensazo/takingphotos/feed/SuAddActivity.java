/*
 * Screen for filing a feedback item. The user picks a type from TYPES, enters a title and
 * description, and adds gallery images whose URI strings collect in the adapter. Submit sends all
 * of these through HttpHelper.addFeedback. When its listener fires, the screen returns RESULT_OK
 * to the caller and closes.
 */
package com.fensazo.takingphotos.feed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.fensazo.takingphotos.R;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

/**
 * 新建反馈
 */
public class SuAddActivity extends AppCompatActivity {
    /**
     * The array order matches the spinner rows, so the selected position indexes this array
     * directly to get the type text sent with the feedback.
     */
    private static final String[] TYPES = {"程序BUG", "功能建议", "网络问题", "内容建议", "其他"};

    private ImageSeeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_add);
        initView();
    }

    private void initView() {
        Spinner spType = findViewById(R.id.sp_type);
        EditText etTitle = findViewById(R.id.et_title);
        EditText etDescribe = findViewById(R.id.et_describe);
        RecyclerView rcImg = findViewById(R.id.rc_img);
        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, TYPES));
        rcImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts empty, and its data list is also the image list submitted with the
        // feedback.
        mAdapter = new ImageSeeAdapter(null, this);
        rcImg.setAdapter(mAdapter);
        findViewById(R.id.tv_add_img).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1));
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String title = etTitle.getText().toString().trim();
            String describe = etDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(describe)) {
                ToastUtils.showShortToast("请填写标题和描述");
                return;
            }
            HttpHelper.addFeedback(TYPES[spType.getSelectedItemPosition()], title, describe, mAdapter.getData(), bean -> {
                setResult(RESULT_OK);
                finish();
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a picked image, because request code 1 is the only request
        // this screen starts.
        if (resultCode == RESULT_OK) {
            mAdapter.addData(data.getData().toString());
        }
    }
}
