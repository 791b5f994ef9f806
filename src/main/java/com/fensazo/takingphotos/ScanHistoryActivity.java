/*
 * Lists every saved scan result loaded from the LitePal database when the screen is built, and
 * shows an empty layout when there are none. Tapping an entry's content view opens a dialog with
 * the full result and an option to copy it to the clipboard. The back icon closes the screen. One
 * list instance backs both the adapter and the dialog lookups, so adapter positions index it
 * directly.
 */
package com.fensazo.takingphotos;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.adapter.ScanHistoryAdapter;
import com.fensazo.takingphotos.bean.ScanHistoryBean;
import com.fensazo.takingphotos.utils.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ScanHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mBackIcon;
    private RecyclerView mHistoryList;
    private ScanHistoryAdapter scanHistoryAdapter;


    /**
     * Replaced in initView by the database query, so this empty list only lasts until then.
     */
    List<ScanHistoryBean> scanHistoryBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        initView();
    }

    private void initView() {
        mBackIcon = findViewById(R.id.backIcon);
        mBackIcon.setOnClickListener(this);
        mHistoryList = findViewById(R.id.historyList);
        View emptyView = LayoutInflater.from(ScanHistoryActivity.this).inflate(R.layout.empty_layout, null);
        // Read once here. Later changes to the table are not shown until initView runs again.
        scanHistoryBeans = DataSupport.findAll(ScanHistoryBean.class);
        mHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mHistoryList.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.recyclerview_line, 40));
        mHistoryList.setNestedScrollingEnabled(false);
        scanHistoryAdapter = new ScanHistoryAdapter(R.layout.history_item, scanHistoryBeans);
        scanHistoryAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With false, the scale-in animation replays each time a row scrolls into view, not only
        // on its first appearance.
        scanHistoryAdapter.isFirstOnly(false);
        scanHistoryAdapter.bindToRecyclerView(mHistoryList);
        scanHistoryAdapter.setEmptyView(emptyView);
        // Child clicks arrive only for views the adapter registers as clickable children, such as
        // R.id.content.
        scanHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.content:
                        new MaterialDialog.Builder(ScanHistoryActivity.this)
                                .title("历史")
                                .content(scanHistoryBeans.get(position).getResult())
                                .positiveText("复制到剪切板")
                                .negativeText("返回")
                                .onPositive((dialog, which) -> {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The label "text" is only the clip's description; the data
                                    // that gets pasted is the result string.
                                    ClipData clipData = ClipData.newPlainText("text", scanHistoryBeans.get(position).getResult());
                                    cm.setPrimaryClip(clipData);
                                    Toast.makeText(ScanHistoryActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                })
                                .show();
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.backIcon:
                finish();
                break;
        }
    }
}
