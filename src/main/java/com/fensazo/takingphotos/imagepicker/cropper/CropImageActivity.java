package com.fensazo.takingphotos.imagepicker.cropper;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER: written by its issue
public class CropImageActivity extends AppCompatActivity {
}
