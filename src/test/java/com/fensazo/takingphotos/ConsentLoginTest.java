/*
 * Robolectric tests of the privacy-consent dialog on the main screen, the permission flow that
 * follows agreeing, and phone-code login. The consent tests tap the yszc_bg entry and work inside
 * the newest dialog. They check that the policy links open the browser screen on the right page
 * and that declining lets consent be asked again. They also check that granting permissions binds
 * the device id in GTServer, whether the grant comes directly or after a trip to the settings
 * page.
 */
package com.fensazo.takingphotos;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static android.provider.Settings.Secure.*;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fensazo.takingphotos.ppua.BrowserActivity;
import com.gtdev5.geetolsdk.mylibrary.server.GTServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentLoginTest {
    /**
     * JUnit makes a new test instance for each method, so this starts null in every test and tap
     * builds it on first use.
     */
    MainActivity a;

    View tap(int id) {
        if (a == null) a = buildActivity(MainActivity.class).setup().get();
        // Each call clicks yszc_bg again and so opens the consent dialog again; the id is then
        // looked up in that newest dialog.
        a.findViewById(R.id.yszc_bg).performClick();
        return getLatestDialog().findViewById(id);
    }

    @Test
    public void linksOpenPagesAndDisagreeAsksAgain() {
        var tv = (TextView) tap(R.id.sa_content);
        String[] w = {"隐私政策", "privacy", "用户协议", "user_agree"};
        // i takes the values 0 and 2. Span i/2 is 0 for the privacy link and 1 for the
        // user-agreement link. w[i] is the expected title and w[i + 1] is a fragment the loaded
        // URL must contain.
        for (int i = 0; i < 4; i += 2) {
            ((Spanned) tv.getText()).getSpans(0, 99, ClickableSpan.class)[i / 2].onClick(tv);
            // The intent the span started is fed into a real BrowserActivity so that its title and
            // its WebView's last URL can be read.
            var p = shadowOf(a).getNextStartedActivity();
            var b = buildActivity(BrowserActivity.class, p).setup().get();
            assertEquals(w[i], ((TextView) b.findViewById(R.id.title)).getText().toString());
            assertTrue(shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl().contains(w[i + 1]));
        }
        // Disagreeing closes the dialog but keeps yszc_bg shown. Tapping it again reopens a dialog
        // whose disagree button is visible.
        getLatestDialog().findViewById(R.id.sa_disagree).performClick();
        assertTrue(a.findViewById(R.id.yszc_bg).isShown());
        View v = tap(R.id.sa_disagree);
        assertTrue(v.isShown());
        v.performClick();
    }

    @Test
    public void agreeRefuseOkGrantBinds() {
        // Agreeing hides the consent entry and leads to a permission request.
        tap(R.id.sa_agree).performClick();
        assertFalse(a.findViewById(R.id.yszc_bg).isShown());
        // The ANDROID_ID is set after the request but before any grant, because bindDevice reads
        // it only when it binds.
        putString(a.getContentResolver(), ANDROID_ID, "dev1");
        // The clone is what the result callback receives, so the assertSame below passes only if
        // the retry requests that very array.
        String[] p = shadowOf(a).getLastRequestedPermission().requestedPermissions.clone();
        // With the rationale flag set to true, the denial is treated as an ordinary refusal, so
        // the dialog's OK asks again in place.
        for (String x : p) shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(x, true);
        // -1 is PERMISSION_DENIED for all three permissions, and request code 1 is the one
        // initData uses.
        a.onRequestPermissionsResult(1, p, new int[]{-1, -1, -1});
        getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        assertSame(p, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a.getApplication()).grantPermissions(p);
        // new int[3] is all zeros, which is PERMISSION_GRANTED for each permission.
        a.onRequestPermissionsResult(1, p, new int[3]);
        assertTrue(GTServer.getInstance().isBound("dev1"));
    }

    @Test
    public void dontAskSettingsPageCanceledThenGrantedBinds() {
        tap(R.id.sa_agree).performClick();
        putString(a.getContentResolver(), ANDROID_ID, "dev2");
        // No rationale flag is set, so the refusal counts as final and OK opens the settings
        // screen for a result.
        String[] p = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        a.onRequestPermissionsResult(1, p, new int[]{-1, -1, -1});
        getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        var s = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MainActivity.RESULT_ACTION_SETTING, s.requestCode);
        shadowOf(a.getApplication()).grantPermissions(p);
        // Even a canceled settings result leads to a recheck, and the permissions granted in the
        // meantime let the binding go through.
        shadowOf(a).receiveResult(s.intent, MainActivity.RESULT_CANCELED, null);
        assertTrue(GTServer.getInstance().isBound("dev2"));
    }

    @Test
    public void wrongThenLoggedCodeLogsIn() {
        // A wrong code keeps the login screen open. The right code is then read from the first
        // GTServer log line, taking the text after ": ".
        var l = buildActivity(CodeLoginActivity.class).setup().get();
        ((TextView) l.findViewById(R.id.phone)).setText("12345678901");
        l.findViewById(R.id.send_code).performClick();
        TextView code = l.findViewById(R.id.code);
        code.setText("0");
        l.findViewById(R.id.login).performClick();
        assertFalse(l.isFinishing());
        code.setText(ShadowLog.getLogsForTag("GTServer").get(0).msg.split(": ")[1]);
        l.findViewById(R.id.login).performClick();
        var s = buildActivity(SettingActivity.class).setup().get();
        // The settings screen hides the middle four digits, so 12345678901 shows as 123****8901.
        assertEquals("123****8901", ((TextView) s.findViewById(R.id.log_in_tv)).getText().toString());
    }
}
