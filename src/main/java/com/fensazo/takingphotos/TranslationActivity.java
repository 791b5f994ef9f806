package com.fensazo.takingphotos;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER: written by its issue
public class TranslationActivity extends AppCompatActivity {
}
