/*
 * Draws a white 270-degree arc that turns one full circle per second while loading is shown.
 * showLoading makes the view visible and starts a looping animator whose updates store the angle
 * and redraw; hideLoading and detaching cancel it. updateWidthAndHeight narrows the area used to
 * size the arc and place it vertically, so it can fit a region smaller than the view.
 */
package com.bravora.modulemain.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.app.jagles.view.ILoadingMask;

/**
 * The turning arc shown over the video while a channel loads; centred in the width and height
 * it is told.
 */
public class CustomLoadingView extends View implements ILoadingMask {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created on the first showLoading and reused afterwards, so repeated calls never add a second
     * update listener.
     */
    private ValueAnimator mAnimator;
    /**
     * Start angle of the arc in degrees, 0 to 360, written only by the animator's update listener.
     */
    private float mAngle;
    /**
     * Zero or less means the view's own width and height are used in onDraw.
     */
    private int mAreaWidth;
    private int mAreaHeight;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setColor(0xffffffff);
    }

    public void updateWidthAndHeight(int width, int height) {
        mAreaWidth = width;
        mAreaHeight = height;
        invalidate();
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 360f);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(animation -> {
                mAngle = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // Repeated showLoading calls leave a turn that is already running as it is.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    public void hideLoading() {
        if (mAnimator != null) {
            // Cancelling stops the per-frame invalidate calls while the view is gone.
            mAnimator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    public boolean isLoadingShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: area 400x300 in a 1080x600 view gives width 400, height 300, radius 30, cx 540
        // (the middle of the whole view) and cy 150 (the middle of the area's height).
        float width = mAreaWidth > 0 ? Math.min(mAreaWidth, getWidth()) : getWidth();
        float height = mAreaHeight > 0 ? Math.min(mAreaHeight, getHeight()) : getHeight();
        float radius = Math.min(width, height) / 10f;
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), mAngle, 270f, false, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it must be stopped here or it keeps redrawing a
        // detached view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
