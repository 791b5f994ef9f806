/*
 * Robolectric tests of the home screen. They check that every entry and a two-page banner are
 * visible after startup and that the loading dialog has closed. They also check that the three top
 * entries start their screens, and how the screen reacts to an update event and to the back key.
 * Each test builds a new MainActivity through start.
 */
package com.fensazo.takingphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.zhouwei.mzbanner.MZBannerView;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // setup drives the activity through create, start, post-create, resume and visible, so its
        // views are attached before any assertion.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @Test
    public void opensWithEntriesAndBannerAndGetsToken() {
        MainActivity activity = start();
        for (int id : new int[]{R.id.yszc_bg, R.id.vipCenter, R.id.userCenter, R.id.historyLayout, R.id.translation_text_ll,
                R.id.scan_text_by_image_ll, R.id.scan_text_by_camera_ll, R.id.translation_text_by_iamge_ll, R.id.translation_text_by_camera_ll}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        MZBannerView banner = activity.findViewById(R.id.bannerView);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // The newest dialog is the loading one. It must exist and already be closed, which shows
        // the token request finished during setup.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertFalse("token arrived, loading dialog gone", loading.isShowing());
        assertEquals(activity.getResources().getColor(R.color.main_color), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void topEntriesOpenTheirScreens() {
        MainActivity activity = start();
        // ids and screens pair up by index.
        int[] ids = {R.id.vipCenter, R.id.userCenter, R.id.historyLayout};
        Class<?>[] screens = {NewBuyCharCountActivity.class, SettingActivity.class, ScanHistoryActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the one its
            // own click just started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void updateAppEventToasts() {
        start();
        // A plain String is posted on the default EventBus. The home screen answers "updateApp"
        // with a toast saying the app is already the latest version.
        EventBus.getDefault().post("updateApp");
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnceAsksAgain() {
        MainActivity activity = start();
        // The first back press is consumed, returning true, and only shows a toast asking to press
        // again to exit.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
