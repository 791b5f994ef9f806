package com.fensazo.takingphotos.imagepicker.cropper;

import android.net.Uri;

// PLACEHOLDER: written by its issue
public class CropImage {
    public static class ActivityBuilder {
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            return this;
        }
    }
}
