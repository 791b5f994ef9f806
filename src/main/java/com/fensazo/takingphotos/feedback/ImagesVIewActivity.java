package com.fensazo.takingphotos.feedback;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER: written by its issue
public class ImagesVIewActivity extends AppCompatActivity {
}
