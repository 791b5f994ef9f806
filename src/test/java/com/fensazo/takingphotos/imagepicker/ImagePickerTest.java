/*
 * Robolectric tests of the image path from MainActivity's buttons: a tap, an optional
 * camera-permission reply, the picked or captured image returned as an activity result, a drag and
 * a done tap in CropImageActivity, and the crop's result handed back to MainActivity. Each test
 * then reads the saved file, checks it is a JPEG of the expected width, and checks which activity
 * MainActivity starts next. Native graphics mode makes the bitmaps really encode and decode.
 */
package com.fensazo.takingphotos.imagepicker;

import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.*;

import com.fensazo.takingphotos.*;
import com.fensazo.takingphotos.imagepicker.cropper.CropImageActivity;
import com.fensazo.takingphotos.utils.FileUtil;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {
    /**
     * Set anew by tap and read by crop to find the saved file, so tap must run first in each test.
     */
    private MainActivity main;
    private final Bitmap image = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);

    /** answer: CAMERA request reply, or null */
    private ShadowActivity tap(int id, Integer answer) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        var sa = shadowOf(main);
        if (answer != null) {
            var r = sa.getLastRequestedPermission();
            // Drops the next started intent, if there is one, so later reads see only what starts
            // after the permission reply.
            sa.getNextStartedActivity();
            // Only one grant result is passed, which fits a request for a single permission.
            main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{answer});
        }
        return sa;
    }

    private Bitmap crop(ShadowActivity sa, Intent picked, float x) {
        sa.receiveResult(sa.getNextStartedActivity(), RESULT_OK, picked);
        var in = sa.getNextStartedActivity();
        var crop = Robolectric.buildActivity(CropImageActivity.class, in).setup().get();
        View v = crop.findViewById(R.id.cropImageView);
        // Vertical middle of the laid-out crop view; the drag runs along this line from x=1 to the
        // given x.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        crop.findViewById(R.id.cropDone).performClick();
        // Hands the crop activity's result code and intent back to MainActivity as the answer to
        // the crop intent.
        sa.receiveResult(in, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        var o = new BitmapFactory.Options();
        var out = BitmapFactory.decodeFile(FileUtil.getSaveFile(main).getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        return out;
    }

    @Test
    public void galleryPngCroppedThenScanned() throws Exception {
        var sa = tap(R.id.scan_text_by_image_ll, null);
        var png = new File(main.getCacheDir(), "p.png");
        try (var out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 640x200 PNG, dragged from x=1 to x=160, must come back narrower than 640.
        assertTrue(crop(sa, new Intent().setData(Uri.fromFile(png)), 160).getWidth() < 640);
        assertEquals(DiscernResultActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraPhotoCroppedThenTranslated() {
        var sa = tap(R.id.translation_text_by_camera_ll, PERMISSION_GRANTED);
        // A drag from x=1 to x=0 is expected to keep the full 640 width.
        assertEquals(640, crop(sa, new Intent().putExtra("data", image), 0).getWidth());
        assertEquals(TranslationActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedCameraOpensNothing() {
        // A denied camera permission must start no activity and must show this toast.
        assertNull(tap(R.id.scan_text_by_camera_ll, PERMISSION_DENIED).getNextStartedActivity());
        assertEquals("没有相机权限", ShadowToast.getTextOfLatestToast());
    }
}
