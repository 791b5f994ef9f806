/*
 * Robolectric tests of the translation screen opened from the home translation entry. They use
 * typed text and also text recognized from an image at FileUtil's save path. open builds
 * MainActivity, clicks the entry and starts TranslationActivity with that intent, adding
 * needDiscern=true for the image case. translate opens the screen without it, types into inputEt,
 * taps translate and returns what resultTv shows.
 */
package com.fensazo.takingphotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import com.fensazo.takingphotos.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslationActivityTest {

    private TranslationActivity activity;

    private void open(boolean photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.translation_text_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With needDiscern, the screen reads the saved image and fills inputEt from it on its own.
        activity = Robolectric.buildActivity(TranslationActivity.class, photo ? intent.putExtra("needDiscern", true) : intent).setup().get();
    }

    private String translate(String text) {
        open(false);
        ((TextView) activity.findViewById(R.id.inputEt)).setText(text);
        activity.findViewById(R.id.translateTv).performClick();
        return text(R.id.resultTv);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedTextTranslatesBothWays() {
        // The direction follows the input: Chinese text comes out in English, and English text
        // comes out in Chinese.
        assertEquals("hello world", translate("你好世界"));
        assertEquals("你好 世界", translate("hello world"));
        // Tapping the result copies it to the clipboard.
        activity.findViewById(R.id.resultTv).performClick();
        assertEquals("你好 世界", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyBoxOnlyToasts() {
        // Input that is only whitespace counts as empty: resultTv stays blank and a toast asks for
        // text to translate.
        assertEquals("", translate(" "));
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTextIsTranslated() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888);
        // -1 is 0xFFFFFFFF, opaque white, so the default black paint gives dark text on a white
        // background.
        bitmap.eraseColor(-1);
        Paint paint = new Paint();
        paint.setTextSize(96);
        new Canvas(bitmap).drawText("hello world", 20, 130, paint);
        // The image is written before open, so it already exists when the screen starts reading
        // it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(FileUtil.getSaveFile(RuntimeEnvironment.getApplication())));
        open(true);
        // This polls up to 600 times at 50 ms each, idling the main looper, until recognition and
        // then translation have filled resultTv.
        for (int i = 0; i < 600 && text(R.id.resultTv).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hello world", text(R.id.inputEt));
        assertEquals("你好 世界", text(R.id.resultTv));
    }
}
