/*
 * Image view that clips its drawing to a shape whose bottom edge curves upward toward the middle
 * by the arcHeight attribute.
 */
package com.fensazo.takingphotos;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PerfectArcView extends AppCompatImageView {
    private static final String TAG = "ArcImageView";

    /**
     * les attributs personnalisées
     */
    private int mArcHeight;

    public PerfectArcView(Context context) {
        this(context, null);
    }

    public PerfectArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        // The default of 0 px leaves the bottom edge straight.
        this.mArcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcImageView_arcHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        // The control point sits at twice the arc height because a quadratic curve only reaches
        // half way toward it. For example, height 400 and arc 30 give control y 340 and a midpoint
        // at 0.25*400 + 0.5*340 + 0.25*400 = 370, exactly 30 above the bottom.
        path.quadTo(getWidth() / 2, getHeight() - mArcHeight * 2, getWidth(), getHeight());
        path.lineTo(getWidth(), 0);
        path.close();
        // The clip is set before super.onDraw so the image itself is drawn inside the path.
        canvas.clipPath(path);
        super.onDraw(canvas);

    }
}
