package com.fensazo.takingphotos.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fensazo.takingphotos.imagepicker.cropper.CropImage;

// PLACEHOLDER: written by its issue
public class ImagePicker {
    public void setCropImage(boolean cropImage) {
    }

    public void startCamera(Activity activity, Callback callback) {
    }

    public void startGallery(Activity activity, Callback callback) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static abstract class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }
}
