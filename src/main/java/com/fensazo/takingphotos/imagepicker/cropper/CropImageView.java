package com.fensazo.takingphotos.imagepicker.cropper;

// PLACEHOLDER: written by its issue
public class CropImageView {
    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }
}
