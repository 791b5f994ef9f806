/*
 * Robolectric tests of the settings screen opened from the home userCenter entry. They check the
 * version and QQ rows, and what the share, file, login, update and QQ rows start or toast. They
 * also check logging out from a stored login, then logging out again. open builds MainActivity,
 * clicks userCenter and starts SettingActivity with the intent that click produced.
 */
package com.fensazo.takingphotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.userCenter).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String text(SettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowAndOpenWhatTheySay() {
        SettingActivity a = open();
        assertEquals("v1.0.0", text(a, R.id.appVersionName));
        assertEquals("QQ:800012345", text(a, R.id.QQIcon_name));
        a.findViewById(R.id.one_click_sharing_layout).performClick();
        // The send intent is wrapped in a chooser and read back from EXTRA_INTENT. Its text must
        // be the share URL held in NewContants.mUpdateBean.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(NewContants.mUpdateBean.getShare_url(), send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.fileLayout).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.log_in).performClick();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.updateAppLayout).performClick();
        // This toast ends in an ASCII "!", while the home screen's update toast ends in a
        // full-width one.
        assertEquals("已是最新版本!", ShadowToast.getTextOfLatestToast());
        // With checkActivities(true), starting an activity that nothing resolves throws. The QQ
        // row then falls back to a toast saying QQ is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.QQLayout).performClick();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutThenSecondLogoutToasts() {
        // These stored values mark a user as logged in with this phone number, which is shown
        // masked.
        SpUtils.getInstance().putBoolean("user_name", true);
        SpUtils.getInstance().putString("phone_number", "12345678901");
        SettingActivity a = open();
        assertEquals("123****8901", text(a, R.id.log_in_tv));
        a.findViewById(R.id.login_out).performClick();
        assertEquals("登录", text(a, R.id.log_in_tv));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // A second logout finds no login and only shows a toast saying the user is not logged in.
        a.findViewById(R.id.login_out).performClick();
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
    }
}
