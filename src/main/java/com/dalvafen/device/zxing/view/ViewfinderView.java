/*
 * Nothing is drawn until setFrame supplies a rectangle. onDraw then masks the screen around that
 * rectangle and strokes its outline. Touches are handled only while both a frame and a listener
 * are set. setPreviewFrame only stores its rectangle, and release clears everything, so drawing
 * and tapping stop until a new frame and listener arrive.
 */
package com.dalvafen.device.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvafen.device.R;

/**
 * Lies over the camera preview: darkens everything outside the finder frame and outlines the
 * frame; a tap inside the frame is reported to the listener.
 */
public class ViewfinderView extends View {

    public interface OnFrameTapListener {
        void onFrameTap(Point touchPoint);
    }

    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint();
    private Rect mFrame;
    private Rect mPreviewFrame;
    private OnFrameTapListener mOnFrameTapListener;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(getResources().getColor(R.color.device_add_finder_mask));
        mFramePaint.setColor(getResources().getColor(R.color.device_add_finder_frame));
        mFramePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, so at density 3 the outline is 6 pixels wide.
        mFramePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setOnFrameTapListener(OnFrameTapListener listener) {
        mOnFrameTapListener = listener;
    }

    /**
     * The finder frame on the screen.
     */
    public void setFrame(Rect frame) {
        mFrame = frame;
        // Requests a redraw so the new frame, or its removal when null, shows at once.
        invalidate();
    }

    /**
     * The part of the preview picture that the frame shows (null before the camera is open).
     */
    public void setPreviewFrame(Rect previewFrame) {
        mPreviewFrame = previewFrame;
    }

    public void release() {
        mOnFrameTapListener = null;
        mFrame = null;
        mPreviewFrame = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = mFrame;
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The four bands are the top strip at full width, two side strips between the frame's top
        // and bottom, and the bottom strip at full width; they do not overlap, so no area is
        // darkened twice.
        canvas.drawRect(0, 0, width, frame.top, mMaskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mMaskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mMaskPaint);
        canvas.drawRect(0, frame.bottom, width, height, mMaskPaint);
        canvas.drawRect(frame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = mFrame;
        // Touch coordinates are truncated to whole pixels before the containment test and the
        // reported point.
        if (frame != null && mOnFrameTapListener != null && frame.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mOnFrameTapListener.onFrameTap(new Point((int) event.getX(), (int) event.getY()));
            }
            // Returning true for the ACTION_DOWN inside the frame keeps the rest of the gesture
            // coming to this view; only the ACTION_UP calls the listener.
            return true;
        }
        // Touches outside the frame, or with no frame or listener set, get the default View
        // handling.
        return super.onTouchEvent(event);
    }
}
