/*
 * Builds the Intent for CropImageActivity. activity wraps the source URI in a builder whose
 * setters store extras that CropImageActivity reads back: multiTouch, guidelines and output. start
 * launches the crop screen with CROP_IMAGE_ACTIVITY_REQUEST_CODE, which ImagePicker matches to
 * route the result.
 */
package com.fensazo.takingphotos.imagepicker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 裁剪界面入口
 */
public class CropImage {
    /**
     * This code must differ from ImagePicker's codes 2001 to 2003.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 2004;

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.setData(source);
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            intent.putExtra("multiTouch", multiTouchEnabled);
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra("guidelines", guidelines);
            return this;
        }

        /** 裁剪框总是矩形 */
        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        /**
         * The crop screen writes its JPEG to this URI and returns the same URI as the result data.
         */
        public ActivityBuilder setOutputUri(Uri outputUri) {
            intent.putExtra("output", outputUri);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
