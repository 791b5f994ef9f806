/*
 * Shows a bitmap fitted inside the view with a crop frame over it. layoutImage sets the fit scale
 * and places the image and the frame whenever a bitmap is set or the size changes. onDraw dims the
 * area outside the frame and outlines it. A one-finger drag moves the edges grabbed at touch-down,
 * and a two-finger pinch scales the frame about its centre when multiTouch is on. getCroppedImage
 * maps the frame back to bitmap pixels through scale.
 */
package com.fensazo.takingphotos.imagepicker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片和裁剪框：拖边或角调整，多点触控时双指缩放
 */
public class CropImageView extends View {
    public enum Guidelines {
        OFF, ON
    }

    public enum CropShape {
        RECTANGLE
    }

    /**
     * These are bit flags combined in edges; grabbing a corner sets one horizontal and one
     * vertical flag, for example LEFT|TOP = 3.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;

    private final Paint paint = new Paint();
    private final float dp = getResources().getDisplayMetrics().density;
    /** 图片和裁剪框在视图中的位置 */
    private final RectF image = new RectF(), frame = new RectF();
    private Bitmap bitmap;
    private float scale;
    boolean multiTouch;
    Guidelines guidelines;
    /**
     * Edge flags chosen on ACTION_DOWN and cleared when a second finger lands, so a pinch never
     * drags an edge.
     */
    private int edges;
    /**
     * Finger distance at the previous pinch step, used to get the next ratio.
     */
    private float span;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    /** 图片居中缩放，裁剪框为整张图 */
    private void layoutImage() {
        // Before the first layout the width is 0 and scale would be 0; onSizeChanged calls this
        // again once the view has a size.
        if (getWidth() == 0) {
            return;
        }
        // Example: a 1000x500 bitmap in a 500x500 view gives scale 0.5, an image size of 500x250,
        // and image (0,125)-(500,375).
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        frame.set(image);
        invalidate();
    }

    /** 框内的原图区域 */
    public Bitmap getCroppedImage() {
        // Continuing the example, a frame from (100,125) to (300,375) becomes bitmap x 200, y 0,
        // size 400x500.
        return Bitmap.createBitmap(bitmap, (int) ((frame.left - image.left) / scale), (int) ((frame.top - image.top) / scale),
                (int) (frame.width() / scale), (int) (frame.height() / scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, image, null);
        canvas.save();
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * dp);
        canvas.drawRect(frame, paint);
        if (guidelines != Guidelines.OFF) {
            paint.setStrokeWidth(dp);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY(), slop = 24 * dp, min = 48 * dp;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When both edges are within 24dp, left wins over right and top wins over bottom.
                // A touch inside the frame, away from the edges, sets 0, so the drag then does
                // nothing.
                edges = (Math.abs(x - frame.left) < slop ? LEFT : Math.abs(x - frame.right) < slop ? RIGHT : 0)
                        | (Math.abs(y - frame.top) < slop ? TOP : Math.abs(y - frame.bottom) < slop ? BOTTOM : 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                edges = 0;
                span = spacing(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    if (!multiTouch) {
                        break;
                    }
                    // r is the ratio of finger distance since the last step; fingers moving from
                    // 100 to 110 px apart grow each side by 10%. w and h are the new half-sizes.
                    float r = spacing(e) / span, w = frame.width() * r / 2, h = frame.height() * r / 2;
                    span = spacing(e);
                    // A step that would leave either side at 48dp or less is skipped, and the
                    // scaled frame is clipped to the image.
                    if (w * 2 > min && h * 2 > min) {
                        frame.set(frame.centerX() - w, frame.centerY() - h, frame.centerX() + w, frame.centerY() + h);
                        frame.intersect(image);
                    }
                } else {
                    // Each dragged edge follows the finger but stays inside the image and at least
                    // 48dp from the opposite edge.
                    if ((edges & LEFT) != 0) frame.left = Math.max(image.left, Math.min(x, frame.right - min));
                    if ((edges & RIGHT) != 0) frame.right = Math.min(image.right, Math.max(x, frame.left + min));
                    if ((edges & TOP) != 0) frame.top = Math.max(image.top, Math.min(y, frame.bottom - min));
                    if ((edges & BOTTOM) != 0) frame.bottom = Math.min(image.bottom, Math.max(y, frame.top + min));
                }
                invalidate();
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
