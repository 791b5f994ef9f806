/*
 * Gets a photo from the camera or the gallery and can pass it on to the cropper. startCamera and
 * startGallery store the callback and launch an activity. The host activity must forward its
 * onActivityResult and onRequestPermissionsResult calls here, because this class has no other way
 * to see the results. A camera capture uses the thumbnail bitmap from the result extras, saved as
 * JPEG to camera.jpg in the cache folder. Either way, onPickImage receives the URI, and when
 * cropping is on, the crop result comes back later through onCropImage.
 */
package com.fensazo.takingphotos.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.fensazo.takingphotos.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照或相册选图，可选裁剪
 */
public class ImagePicker {
    /**
     * These codes differ from CropImage's request code, so onActivityResult can tell camera,
     * gallery and crop results apart.
     */
    private static final int REQUEST_CAMERA = 2001, REQUEST_GALLERY = 2002, REQUEST_PERMISSION_CAMERA = 2003;

    private boolean cropImage;
    private Callback callback;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        // Without permission, the capture waits: onRequestPermissionsResult launches it once the
        // user grants access.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } else {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        if (requestCode == REQUEST_GALLERY) {
            uri = data.getData();
        } else if (requestCode == REQUEST_CAMERA) {
            // The file name is fixed, so each capture overwrites the one before.
            File file = new File(activity.getCacheDir(), "camera.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // If the write fails, the result is dropped and no callback runs.
                return;
            }
            uri = Uri.fromFile(file);
        } else {
            // Any other request code is ignored. A crop result goes to onCropImage and returns
            // here, so it is not cropped again.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                callback.onCropImage(data.getData());
            }
            return;
        }
        callback.onPickImage(uri);
        if (cropImage) {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            // The callback can set options on the builder here, such as the output URI the crop
            // screen writes to, before the crop screen starts.
            callback.cropConfig(builder);
            builder.start(activity);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            Toast.makeText(activity, "没有相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    public static abstract class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }
}
