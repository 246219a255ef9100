/*
 * Draws a vertical scale of mMax + 1 marks from the bottom edge upward, full width on every fifth
 * mark and half width otherwise, and a circle at the height of the current value; each setter
 * stores its value and redraws.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The digital zoom ruler: marks from 1x to the camera's largest zoom, the current value
 * highlighted.
 */
public class RuleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 10;
    private float mValue = 1f;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
    }

    public void setMax(int max) {
        // Kept at least 1 so the step division in onDraw never divides by zero.
        mMax = Math.max(1, max);
        invalidate();
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    public float getValue() {
        return mValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getHeight() / (float) mMax;
        for (int i = 0; i <= mMax; i++) {
            float y = getHeight() - i * step;
            canvas.drawLine(0, y, i % 5 == 0 ? getWidth() : getWidth() / 2f, y, mPaint);
        }
        // Value 1 sits on the bottom mark; height 200, max 10, value 3 gives step 20 and y = 200 -
        // 2 * 20 = 160.
        float y = getHeight() - (mValue - 1) * step;
        canvas.drawCircle(getWidth() / 2f, y, getWidth() / 4f, mPaint);
    }
}
