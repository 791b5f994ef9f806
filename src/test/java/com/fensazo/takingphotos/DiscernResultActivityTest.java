/*
 * Robolectric tests of text recognition on a saved image, the scan history list, copying,
 * swipe-to-delete and error toasts. scan draws text onto a white bitmap and writes it to
 * FileUtil's save path. It then opens DiscernResultActivity and waits until the newest dialog is
 * no longer showing. history opens ScanHistoryActivity through the shared MainActivity, and clip
 * reads the clipboard. Native graphics mode makes the text actually render into pixels that can be
 * recognized.
 */
package com.fensazo.takingphotos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.graphics.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.afollestad.materialdialogs.*;
import com.fensazo.takingphotos.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscernResultActivityTest {
    /**
     * One MainActivity per test instance supplies the context for the save file, the clipboard and
     * the navigation to history.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private DiscernResultActivity scan(String... lines) throws Exception {
        Bitmap bm = Bitmap.createBitmap(1000, 700, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setTextSize(120);
        // Each line is drawn at 120 px, with baselines 300 px apart starting at y 220, so two
        // lines sit at 220 and 520 inside the 700 px height. A null entry stops the drawing.
        for (int i = 0; i < lines.length && lines[i] != null; i++) c.drawText(lines[i], 50, 220 + 300 * i, p);
        // A null first line deletes the image instead of writing one, which leaves recognition
        // with no file to read.
        if (lines.length > 0 && lines[0] == null) {
            FileUtil.getSaveFile(main).delete();
        } else try (FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(main))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DiscernResultActivity a = Robolectric.buildActivity(DiscernResultActivity.class).setup().get();
        // This polls up to 600 times at 50 ms each, about 30 seconds. Each pass idles the main
        // looper so that posted results get delivered.
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private RecyclerView history() {
        main.findViewById(R.id.historyLayout).performClick();
        return Robolectric.buildActivity(ScanHistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.historyList);
    }

    private String clip() {
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void scansShowTextAndListInHistory() throws Exception {
        // Two scanned lines are copied joined by a newline.
        scan("HELLO", "WORLD").findViewById(R.id.copyText).performClick();
        assertEquals("HELLO\nWORLD", clip());
        scan("SECOND");
        RecyclerView list = history();
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 holds the second scan, so the rows appear in scan order. The dialog's positive
        // button copies that row's text.
        list.getChildAt(1).findViewById(R.id.content).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("SECOND", clip());
    }

    @Test
    public void swipeDeleteRemovesRowForGood() throws Exception {
        scan("HELLO");
        View es = history().getChildAt(0), delete = es.findViewById(R.id.deleteText);
        // Actions 0, 2, 2, 1 are DOWN, MOVE, MOVE, UP: a press at x 300 is dragged to x 100, a 200
        // px swipe to the left. The row ends up opened at a scroll of 80.
        for (int action : new int[]{0, 2, 2, 1}) {
            es.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? 300 : 100, 10, 0));
        }
        assertEquals(80, es.getScrollX());
        delete.performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list is opened anew, and its first child has no es row, so the deletion survives
        // reloading.
        assertNull(history().getChildAt(0).findViewById(R.id.es));
    }

    @Test
    public void blankImageSavesNothing() throws Exception {
        scan();
        // A blank white image gives no text, only a toast saying no text was recognized, and
        // nothing goes into history.
        assertEquals("未识别到文字", ShadowToast.getTextOfLatestToast());
        assertNull(history().getChildAt(0).findViewById(R.id.es));
    }

    @Test
    public void ocrErrorShowsItsMessage() throws Exception {
        // The cast makes the varargs array hold one null instead of the array itself being null.
        scan((String) null);
        assertEquals("image file not found", ShadowToast.getTextOfLatestToast());
    }
}
