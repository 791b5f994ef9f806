/*
 * Full-screen viewer for feedback images that the user swipes through. The "datas" extra is a JSON
 * array of URI strings that Gson parses. A horizontal RecyclerView with PagerSnapHelper shows one
 * image per page and opens at the "pos" extra, or 0 when it is absent. The view is built in code
 * and set as the content after the scroll is requested.
 */
package com.fensazo.takingphotos.feedback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.fensazo.takingphotos.feed.ImageSeeAdapter;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * 看图，左右滑动
 */
public class ImagesVIewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new ImageSeeAdapter(Arrays.asList(
                new Gson().fromJson(getIntent().getStringExtra("datas"), String[].class)), this));
        recyclerView.scrollToPosition(getIntent().getIntExtra("pos", 0));
        setContentView(recyclerView);
    }
}
