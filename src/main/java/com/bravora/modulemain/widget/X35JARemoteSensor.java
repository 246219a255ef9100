/*
 * Turns touches on a round pad into start and stop calls for a direction. A press picks one of
 * four directions from where the finger lands relative to the centre and reports the start.
 * Lifting the finger or a cancelled gesture reports a stop for that same direction, which stays
 * fixed while the finger moves. A translucent circle sized to the smaller side of the view marks
 * the pad.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The PTZ pad: pressing the upper, lower, left or right part of the round pad starts a turn in
 * that direction (0 up, 1 down, 2 left, 3 right), lifting the finger stops it.
 */
public class X35JARemoteSensor extends View {

    public interface OnDirectionListener {
        void onDirectionStart(int direction);

        void onDirectionStop(int direction);
    }

    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDirectionListener mListener;
    /**
     * Direction of the current press, -1 when none, so the stop reports the direction that was
     * started.
     */
    private int mDirection = -1;

    public X35JARemoteSensor(Context context) {
        this(context, null);
    }

    public X35JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x33ffffff);
        setClickable(true);
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        mListener = listener;
    }

    /**
     * The direction of a point of the pad: whichever of the four parts it lies in.
     */
    public int directionOf(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // The larger offset decides. In a 200x200 pad, a touch at (40,90) gives dx -60 and dy -10,
        // so LEFT. Equal offsets fall to UP or DOWN, and the exact centre gives DOWN.
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? LEFT : RIGHT;
        }
        return dy < 0 ? UP : DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so a disabled pad reports no direction.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDirection = directionOf(event.getX(), event.getY());
                if (mListener != null) {
                    mListener.onDirectionStart(mDirection);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel with no press before it sends no stop.
                if (mDirection >= 0 && mListener != null) {
                    mListener.onDirectionStop(mDirection);
                }
                mDirection = -1;
                invalidate();
                // Only a real lift counts as a click; a cancelled gesture does not.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                // Moves are consumed but do not change the direction.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
