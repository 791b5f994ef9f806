/*
 * Settings screen that routes each row's tap through one onClick switch and labels the login row
 * from stored login state. onCreate inflates the layout and calls initView. initView finds the
 * views, builds the clickable policy and agreement text, decides whether the share row is visible,
 * and fills in the version name and contact number. onResume re-reads the "user_name" flag and
 * "phone_number" from SpUtils on every return to the screen, so a login done on another screen
 * shows here. Logging out writes the same flag, clears the stored login info and resets the label
 * directly.
 */
package com.fensazo.takingphotos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.feed.FeedbackListActivity;
import com.fensazo.takingphotos.ppua.BrowserActivity;
import com.fensazo.takingphotos.utils.UtilsNew;

/**
 * 设置
 */

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mBackIcon;
    private RelativeLayout mFeedbackLayout, mFileLayout;
    private RelativeLayout mUpdateAppLayout;
    private RelativeLayout mQQLayout;
    private TextView mAppVersionName;
    private TextView QQIcon_name;
    private ImageView imageView;
    /**
     * Label of the login row. onResume sets it and logout resets it.
     */
    private TextView log_in_tv;
    private RelativeLayout login_out, drop_out;
    private RelativeLayout log_in, oneClickSharingLayout;
    private TextView yszc_fwxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Makes the status bar translucent with alpha 0, so the layout draws beneath it.
        StatusBarUtil.setTranslucent(this, 0);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        login_out = findViewById(R.id.login_out);
        mBackIcon = findViewById(R.id.backIcon);
        imageView = findViewById(R.id.imageView);
        mFeedbackLayout = findViewById(R.id.feedbackLayout);
        mUpdateAppLayout = findViewById(R.id.updateAppLayout);
        mAppVersionName = findViewById(R.id.appVersionName);
        mQQLayout = findViewById(R.id.QQLayout);
        mFileLayout = findViewById(R.id.fileLayout);
        yszc_fwxy = findViewById(R.id.yszc_fwxy);
        log_in = findViewById(R.id.log_in);
        log_in_tv = findViewById(R.id.log_in_tv);
        QQIcon_name = findViewById(R.id.QQIcon_name);
        oneClickSharingLayout = findViewById(R.id.one_click_sharing_layout);
        // Must run after yszc_fwxy is found above, because it sets that view's text.
        setPrivacyPolicyServiceAgreement();
        // Both the login and logout rows are always shown; what a tap does depends on the stored
        // flag checked in onClick.
        log_in.setVisibility(View.VISIBLE);
        login_out.setVisibility(View.VISIBLE);
        // The share row appears only when this switch is open and the cached update data holds a
        // non-empty share URL. Any exception while reading that data hides the row too.
        if (UtilsNew.isOpenBySwt("S1100405")) {
            try {
                if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getShare_url())) {
                    oneClickSharingLayout.setVisibility(View.VISIBLE);
                } else {
                    oneClickSharingLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                oneClickSharingLayout.setVisibility(View.GONE);
            }
        } else {
            oneClickSharingLayout.setVisibility(View.GONE);
        }
        mBackIcon.setOnClickListener(this);
        mFeedbackLayout.setOnClickListener(this);
        mUpdateAppLayout.setOnClickListener(this);
        mQQLayout.setOnClickListener(this);
        mFileLayout.setOnClickListener(this);
        log_in.setOnClickListener(this);
        login_out.setOnClickListener(this);
        oneClickSharingLayout.setOnClickListener(this);
        // The version name gets a "v" prefix.
        mAppVersionName.setText("v" + UtilsNew.getVersionName(this));
        try {
            // Any exception while reading the contact number is swallowed, and the label keeps its
            // layout text.
            QQIcon_name.setText("QQ:" + DataSaveUtils.getInstance().getUpdate().getContract().getNum());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label follows a login or logout done elsewhere.
        if (SpUtils.getInstance().getBoolean("user_name")) {
            String phone_number = SpUtils.getInstance().getString("phone_number");

            if (!TextUtils.isEmpty(phone_number)) {
                try {
                    // Masks the middle digits: "13812345678" becomes "138****5678". A number
                    // shorter than 7 characters makes substring throw, and the catch then shows
                    // the whole number inside the logged-in text.
                    String str = phone_number.substring(0, 3) + "****" + phone_number.substring(7);
                    log_in_tv.setText(str);
                } catch (Exception e) {
                    e.printStackTrace();
                    log_in_tv.setText("已登录(" + phone_number + ")");
                }
            } else {
                // Logged in with no stored number, so the plain logged-in text is shown.
                log_in_tv.setText("已登录");
            }
        } else {
            log_in_tv.setText("登录");

        }
    }



    /**
     * Builds "《隐私政策》与《用户协议》" with both titles clickable. The offsets are fixed: the first title
     * spans [0, 6), the connector sits at index 6, and the second title spans [7, 13), ending at
     * the 13-character string's end. Changing the text means changing YSZXStart and FWXYStart as
     * well.
     */
    private void setPrivacyPolicyServiceAgreement(){
        SpannableStringBuilder style=new SpannableStringBuilder();
        String instructions = "《隐私政策》与《用户协议》";
        style.append(instructions);
        int YSZXStart = 0;
        //指定要响应的是哪个Span，
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the in-app browser on the privacy policy page, with the title passed under
                // "name".
                Intent intent = new Intent(SettingActivity.this, BrowserActivity.class);
                intent.putExtra("URL", "https://cdn.web.app-host.example/xxxcdx/kjwzsm/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //Span文本的样式
                ds.setUnderlineText(false);
            }
        };
        int FWXYStart = 7;
        //指定要响应的是哪个Span，
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same pattern, for the user agreement page.
                Intent intent = new Intent(SettingActivity.this, BrowserActivity.class);
                intent.putExtra("URL", "https://cdn.web.app-host.example/xxxcdx/kjwzsm/user_agreemen.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //Span文本的样式
                ds.setUnderlineText(false);
            }
        };
        //Span创建可点击的文本
        style.setSpan(clickableSpan,
                YSZXStart,
                YSZXStart + "《隐私政策》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan1,
                FWXYStart,
                FWXYStart + "《用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //TextView文本加载Span
        yszc_fwxy.setText(style);
        //给相应的Span设置颜色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#eef0ff")),
                YSZXStart,
                YSZXStart + "《隐私政策》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both titles get the same colour. No size span is added here, unlike in the consent
        // dialog.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#eef0ff")),
                FWXYStart,
                FWXYStart + "《用户协议》".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //必须给TextView设置上这句代码，不然不能响应事件
        yszc_fwxy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps pressed links from showing a tinted background.
        yszc_fwxy.setHighlightColor(Color.parseColor("#00000000"));
        // Sets the text again once the colour spans are attached, so the view gets the finished
        // builder.
        yszc_fwxy.setText(style);
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every row that initView registers with this listener arrives
        // here.
        switch (v.getId()) {
            case R.id.backIcon:
                finish();
                break;
            case R.id.feedbackLayout:
                startActivity(new Intent(SettingActivity.this, FeedbackListActivity.class));
                break;
            case R.id.updateAppLayout:
                UpdateApp();
                break;
            case R.id.QQLayout:
                try {
                    // Builds a chat deep link from the contact number in NewContants.mUpdateBean.
                    // If that data is missing or no app handles the link, the exception is caught
                    // and a not-installed toast is shown.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + NewContants.mUpdateBean.getContract().getNum();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fileLayout:
                // Opens the system picker for any openable file; request code 1 marks the result.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
                break;
            case R.id.log_in:
                // Opens code login only when the user is not logged in; otherwise a toast says no
                // second login is needed.
                if (!SpUtils.getInstance().getBoolean("user_name")) {
                    startActivity(new Intent(SettingActivity.this, CodeLoginActivity.class));
                } else {
                    ToastUtils.showLongToast("已登录,无需重复登录");
                }
                break;
            case R.id.login_out:
                if (!SpUtils.getInstance().getBoolean("user_name")) {
                    Toast.makeText(this, "您还未登录", Toast.LENGTH_LONG).show();
                } else {
                    // Logout clears the flag, sets the stored login info to empty strings, and
                    // puts the label back to the login text without waiting for onResume.
                    SpUtils.getInstance().putBoolean("user_name", false);
                    Toast.makeText(this, "退出登录成功", Toast.LENGTH_LONG).show();
                    Utils.setLoginInfo("", "", "");
                    log_in_tv.setText("登录");
                }
                break;
            case R.id.one_click_sharing_layout:
                // This row is visible only when initView found a non-empty share URL. The app name
                // is used as the share title.
                String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
                GTShareUtils.shareText(this, getResources().getString(R.string.app_name), share_url);
                break;
        }
    }

    /**
     * Makes no check and always shows the already-latest-version toast.
     */
    public void UpdateApp() {
        ToastUtils.showLongToast("已是最新版本!");
    }

}
