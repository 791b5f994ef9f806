/*
 * Robolectric tests of the character-pack purchase screen reached from the home vipCenter entry.
 * Before each test, GTServer is reset and the screen is opened with the very intent MainActivity
 * starts. As a result, every test begins with 500 remaining characters and two packs, the first
 * one selected. The tests cover the starting list, switching packs, a paid order adding
 * characters, and the recharge switch stopping an order.
 */
package com.fensazo.takingphotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.server.GTServer;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewBuyCharCountActivityTest {
    private NewBuyCharCountActivity activity;

    @Before
    public void open() {
        // The reset comes first so that the server answers seen by this test do not depend on
        // earlier tests.
        GTServer.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.vipCenter).performClick();
        activity = Robolectric.buildActivity(NewBuyCharCountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.vipPriceRV);
        // findViewHolderForAdapterPosition gives null for a position that is not bound, so this
        // only works for rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String remain() {
        return ((TextView) activity.findViewById(R.id.remainCount)).getText().toString();
    }

    @Test
    public void listsPacksWithFirstSelectedAndWeChatButton() {
        assertEquals("剩余字符数:500", remain());
        RecyclerView list = activity.findViewById(R.id.vipPriceRV);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1万字符", ((TextView) row(0).findViewById(R.id.vipName)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.vip_xz_type).getVisibility());
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.vip_xz_type).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wechat_payment).getVisibility());
        // The test device has no WeChat package, so tapping the button only shows a toast asking
        // to install WeChat first.
        activity.findViewById(R.id.wechat_payment).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPackSelectsItAndOrdersUnpaid() {
        row(1).performClick();
        // Idling runs the main-thread work posted by the click before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.vip_xz_type).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.vip_xz_type).getVisibility());
        // Once the second pack is selected, the WeChat button is gone. Since the order is unpaid,
        // the count stays at 500.
        assertEquals(View.GONE, activity.findViewById(R.id.wechat_payment).getVisibility());
        assertEquals("剩余字符数:500", remain());
    }

    @Test
    public void paidOrderAddsThePacksCharacters() {
        // With paid answers, the Alipay order for the selected first pack adds its characters: 500
        // + 10000 (1万 is ten thousand) = 10500.
        GTServer.getInstance().setAnswerPaid(true);
        activity.findViewById(R.id.pay_by_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("剩余字符数:10500", remain());
    }

    @Test
    public void rechargeSwitchOffMakesNoOrder() {
        GTServer.getInstance().setAnswerPaid(true);
        // The saved update data sets switch S1100001 to val1 0, so isOpenBySwt reads it as off and
        // no order is made. Both the screen and the server count stay at 500.
        DataSaveUtils.getInstance().saveAppData(new Gson().fromJson("{\"swt\":[{\"code\":\"S1100001\",\"val1\":0}]}", UpdateBean.class));
        activity.findViewById(R.id.pay_by_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("剩余字符数:500", remain());
        assertEquals(500, GTServer.getInstance().getVip("").getCount());
    }
}
