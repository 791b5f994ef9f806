/*
 * Screen for logging in with a phone number and a code sent by SMS. The send button asks GTServer
 * to send a code only when the phone field holds at least 11 characters. The login button passes
 * the phone number and code to GTServer.login. On success it records the login flag and phone
 * number in SpUtils, passes the returned user info to Utils.setLoginInfo, and closes the screen.
 */
package com.fensazo.takingphotos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.server.GTServer;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

/**
 * 验证码登录
 */
public class CodeLoginActivity extends AppCompatActivity {
    private EditText mPhone, mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        initView();
    }

    private void initView() {
        mPhone = findViewById(R.id.phone);
        mCode = findViewById(R.id.code);
        findViewById(R.id.send_code).setOnClickListener(v -> {
            if (mPhone.length() < 11) {
                ToastUtils.showShortToast("请输入正确的手机号");
            } else {
                GTServer.getInstance().sendCode(mPhone.getText().toString());
                ToastUtils.showShortToast("验证码已发送");
            }
        });
        findViewById(R.id.login).setOnClickListener(v -> {
            String phone = mPhone.getText().toString();
            // 验证码不对时为 null，否则为 {userId, userName, userKey}
            String[] info = GTServer.getInstance().login(phone, mCode.getText().toString());
            if (info == null) {
                ToastUtils.showShortToast("手机号或验证码错误");
                return;
            }
            // All three writes come after the null check, so a rejected code leaves the stored
            // login state as it was.
            SpUtils.getInstance().putBoolean("user_name", true);
            SpUtils.getInstance().putString("phone_number", phone);
            Utils.setLoginInfo(info[0], info[1], info[2]);
            finish();
        });
    }
}
