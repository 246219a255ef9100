package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the level (0-100), red at or below the low level, green while
 * charging.
 */
public class BatteryView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPower = 100;
    private int mLowLevel = 20;
    private boolean mCharging;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power, int lowLevel, boolean charging) {
        mPower = Math.max(0, Math.min(100, power));
        mLowLevel = lowLevel;
        mCharging = charging;
        invalidate();
    }

    public int getPower() {
        return mPower;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffffffff);
        canvas.drawRect(1, 1, getWidth() - 4, getHeight() - 1, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCharging ? 0xff4caf50 : mPower <= mLowLevel ? 0xfff44336 : 0xffffffff);
        canvas.drawRect(3, 3, 3 + (getWidth() - 9) * mPower / 100f, getHeight() - 3, mPaint);
    }
}
