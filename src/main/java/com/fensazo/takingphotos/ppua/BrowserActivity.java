package com.fensazo.takingphotos.ppua;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER: written by its issue
public class BrowserActivity extends AppCompatActivity {
}
