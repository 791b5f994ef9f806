/*
 * One long Robolectric walk through user feedback. It starts from the empty list, adds an entry
 * with a picked image and opens its details. It then views the image full screen, adds a reply
 * from GTFeedback and one from the user, and finally pages the list by pulling up. row scrolls a
 * RecyclerView, idles the main looper so the holder gets bound, and returns that holder or null.
 * text puts a row's view type in front of its text. pullUp first brings a position into view and
 * then drags pullToRefresh upward.
 */
package com.fensazo.takingphotos.feed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.fensazo.takingphotos.R;
import com.fensazo.takingphotos.feedback.ImagesVIewActivity;
import com.gtdev5.geetolsdk.mylibrary.server.GTFeedback;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    static RecyclerView.ViewHolder row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Scrolling before idling lets positions off screen get bound. A position beyond the
        // loaded data still gives null.
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos);
    }

    static String text(Activity a, int pos, int id) {
        RecyclerView.ViewHolder h = row(a, pos);
        // Putting the view type first lets one string check both which side a message sits on and
        // its text, e.g. "2ok".
        return "" + h.getItemViewType() + h.itemView.<TextView>findViewById(id).getText();
    }

    static void pullUp(Activity a, int pos) {
        row(a, pos);
        // Actions 0, 2, 1 are DOWN, MOVE, UP, with y = 300 - action * 99, i.e. 300, then 102, then
        // 201: a drag upward from the bottom.
        for (int action : new int[]{0, 2, 1}) {
            a.findViewById(R.id.pullToRefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, 300 - action * 99, 0));
        }
    }

    @Test
    public void newUserFlow() throws IOException {
        Activity list = Robolectric.setupActivity(FeedbackListActivity.class);
        assertTrue(list.findViewById(R.id.ll_empty).isShown());
        list.findViewById(R.id.tv_add).performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(SuAddActivity.class, toAdd).setup().get();
        File png = File.createTempFile("img", null);
        // PNG ignores the quality argument 0, so the saved image is lossless.
        Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(png));
        add.findViewById(R.id.tv_add_img).performClick();
        // -1 is RESULT_OK, and the picked image comes back as a file URI.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(png)));
        add.<EditText>findViewById(R.id.et_title).setText("t");
        add.<EditText>findViewById(R.id.et_describe).setText("d");
        add.findViewById(R.id.tv_submit).performClick();
        // The add screen's result code goes back to the list, which then shows the new entry at
        // position 0.
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        row(list, 0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity d = Robolectric.buildActivity(SuDetailsActivity.class, open).setup().get();
        View img = row(d, 0).itemView.<ViewGroup>findViewById(R.id.rc_img).getChildAt(0);
        assertNotNull(((ImageView) img).getDrawable());
        img.performClick();
        Activity see = Robolectric.buildActivity(ImagesVIewActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ViewGroup pager = (ViewGroup) see.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        // The reply arrives before the user sends "more", so the conversation reads description,
        // reply, user message.
        GTFeedback.getInstance().reply(1, 2, "ok");
        d.<EditText>findViewById(R.id.et_reply).setText("more");
        d.findViewById(R.id.tv_send).performClick();
        // 1 right, 2 left
        assertEquals("1d2ok1more", text(d, 0, R.id.tv_context) + text(d, 1, R.id.tv_context) + text(d, 2, R.id.tv_context));
        // 24 more entries make 25 in all. After the reload, position 20 is empty, and it takes a
        // pull-up to reach position 24.
        for (int i = 0; i < 24; i++) {
            GTFeedback.getInstance().add("其他", "t", "", null);
        }
        shadowOf(list).receiveResult(open, shadowOf(d).getResultCode(), null);
        assertNull(row(list, 20));
        pullUp(list, 19);
        // The last position holds the first entry, which has a reply: view type 0 and the state
        // 已回复 (replied). So the list runs newest first.
        assertEquals("0已回复", text(list, 24, R.id.tv_state));
        pullUp(list, 24);
        // With nothing left to load, a further pull-up only shows a toast saying there is no more
        // data.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
