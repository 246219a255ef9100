package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.dalvafen.bussiness.device.event.EventProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The time bar of playback: one day from 00:00 to 24:00 across the width, the day's records as
 * blocks in the colour of their type, and a line at the time played. A tap picks the time under
 * it.
 */
public class X35DateTimeBarView extends View {

    public interface OnTimeSelectListener {
        /**
         * The time tapped, in epoch seconds.
         */
        void onTimeSelected(int time);
    }

    private static final int DAY_SECONDS = 24 * 3600;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseIntArray mBlockColors = new SparseIntArray();
    private final List<EventProperty> mEvents = new ArrayList<>();
    private int mDayStart;
    private int mTime = -1;
    private OnTimeSelectListener mListener;

    public X35DateTimeBarView(Context context) {
        this(context, null);
    }

    public X35DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(24);
    }

    /**
     * The colour of the blocks of a record type (1 timed, 2 alarm).
     */
    public void setEventBlockColor(int type, int color) {
        mBlockColors.put(type, color);
        invalidate();
    }

    /**
     * The day shown (its local midnight, epoch seconds) and its records.
     */
    public void setEvents(int dayStart, List<EventProperty> events) {
        mDayStart = dayStart;
        mEvents.clear();
        mEvents.addAll(events);
        invalidate();
    }

    /**
     * The time played (epoch seconds), -1 for none.
     */
    public void setTime(int time) {
        mTime = time;
        invalidate();
    }

    public int getTime() {
        return mTime;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int time = mDayStart + (int) (Math.max(0f, Math.min(1f, event.getX() / getWidth())) * (DAY_SECONDS - 1));
            if (mListener != null) {
                mListener.onTimeSelected(time);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float x(int time) {
        return (time - mDayStart) * getWidth() / (float) DAY_SECONDS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        canvas.drawColor(0xFFF4F4F4);
        for (EventProperty event : mEvents) {
            mPaint.setColor(mBlockColors.get(event.getType(), 0xFFF8BD82));
            canvas.drawRect(x(Math.max(event.getStartTime(), mDayStart)), height * 0.3f,
                    x(Math.min(event.getEndTime(), mDayStart + DAY_SECONDS)), height * 0.8f, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        for (int hour = 0; hour <= 24; hour += 6) {
            float hx = hour * getWidth() / 24f;
            canvas.drawLine(hx, 0, hx, height * 0.3f, mPaint);
            canvas.drawText(String.format(Locale.US, "%02d:00", hour), Math.min(hx, getWidth() - 60), 24, mPaint);
        }
        if (mTime >= mDayStart && mTime < mDayStart + DAY_SECONDS) {
            mPaint.setColor(0xFF2F80ED);
            canvas.drawRect(x(mTime) - 2, 0, x(mTime) + 2, height, mPaint);
        }
    }
}
