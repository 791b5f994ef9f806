/*
 * Shows the conversation for one feedback item, whose id comes from the "data" extra and defaults
 * to 0. Replies load into the list when the screen opens. Send posts the text box through
 * addReply, then clears the box, replaces the list with the returned replies and sets RESULT_OK
 * for the caller.
 */
package com.fensazo.takingphotos.feed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fensazo.takingphotos.R;

/**
 * 反馈的对话和继续反馈
 */
public class SuDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_details);
        initView();
    }

    private void initView() {
        int id = getIntent().getIntExtra("data", 0);
        EditText etReply = findViewById(R.id.et_reply);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ReplyBeanAdapter adapter = new ReplyBeanAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> HttpHelper.addReply(id, etReply.getText().toString(), list -> {
            etReply.setText("");
            adapter.replaceData(list);
            setResult(RESULT_OK);
        }));
        HttpHelper.getReplies(id, adapter::replaceData);
    }
}
