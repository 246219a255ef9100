/*
 * Fills a white triangle whose corners are set one at a time through three setters, each storing
 * its x and y and redrawing. A corner that has not been set stays at the view's origin (0,0).
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled triangle between three points, pointing a guide's box at the view it explains.
 */
public class TrigonView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Corner coordinates as x,y pairs in view pixels: indices 0 and 1 for the first corner, 2 and
     * 3 for the second, 4 and 5 for the third.
     */
    private final float[] mPoints = new float[6];

    public TrigonView(Context context) {
        this(context, null);
    }

    public TrigonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
    }

    public void setFirstPoint(float x, float y) {
        mPoints[0] = x;
        mPoints[1] = y;
        invalidate();
    }

    public void setSecondPoint(float x, float y) {
        mPoints[2] = x;
        mPoints[3] = y;
        invalidate();
    }

    public void setThirdPoint(float x, float y) {
        mPoints[4] = x;
        mPoints[5] = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.moveTo(mPoints[0], mPoints[1]);
        path.lineTo(mPoints[2], mPoints[3]);
        path.lineTo(mPoints[4], mPoints[5]);
        // close joins the third corner back to the first, and the paint's default fill style fills
        // the closed outline.
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
