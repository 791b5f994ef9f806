package com.fensazo.takingphotos.feed;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER: written by its issue
public class SuDetailsActivity extends AppCompatActivity {
}
