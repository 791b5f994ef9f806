/*
 * Crop screen. onCreate copies the multiTouch and guidelines extras onto the view and decodes the
 * source URI into a bitmap, closing at once if the image cannot be read. The done button writes
 * the framed region as a JPEG at quality 90 to the "output" URI, sets RESULT_OK with that URI, and
 * closes. Going back, or a failed write, closes without an OK result.
 */
package com.fensazo.takingphotos.imagepicker.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fensazo.takingphotos.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪界面：完成把框内区域存为 JPEG 并返回，返回键取消
 */
public class CropImageActivity extends AppCompatActivity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initView();

        Intent intent = getIntent();
        cropImageView.multiTouch = intent.getBooleanExtra("multiTouch", false);
        // This is null when no guidelines extra was set. CropImageView draws guidelines for any
        // value other than OFF, including null.
        cropImageView.guidelines = (CropImageView.Guidelines) intent.getSerializableExtra("guidelines");
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
        }
        if (bitmap == null) {
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private void initView() {
        cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        findViewById(R.id.cropDone).setOnClickListener(view -> {
            Uri outputUri = getIntent().getParcelableExtra("output");
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The result is set only after compress returns, so an IOException leaves it
                // cancelled.
                setResult(RESULT_OK, new Intent().setData(outputUri));
            } catch (IOException e) {
            }
            finish();
        });
    }
}
