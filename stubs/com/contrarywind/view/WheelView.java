// Stand-in for the contrarywind wheel view library's WheelView (not served); only the members the
// app calls. A small working wheel: it draws the adapter's items around the current one, the
// current one in the middle, and a vertical drag moves the current item by whole rows.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleCount = 5;
    private boolean mCyclic;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = Color.BLACK;
    private int mTextColorOut = Color.GRAY;
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The item is kept as given, also when it is out of the adapter's range.
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * The count is kept as given, unlike the library's WheelView, which turns an even count into
     * the next odd one.
     */
    public void setItemsVisibleCount(int count) {
        mVisibleCount = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * In sp.
     */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerWidth(int width) {
        mDividerPaint.setStrokeWidth(width);
        invalidate();
    }

    private float rowHeight() {
        return mTextPaint.getTextSize() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * mVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat at equal spacing, unlike the library's WheelView, which draws its items
     * on a curved wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        if (mDividerPaint.getStrokeWidth() > 0) {
            canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mDividerPaint);
            canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mDividerPaint);
        }
        int half = mVisibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = mCurrentItem + offset;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            mTextPaint.setColor(offset == 0 ? mTextColorCenter : mTextColorOut);
            float baseline = centerY + offset * row - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, baseline, mTextPaint);
        }
    }

    /**
     * A drag steps the current item by whole rows, with no fling and no settling animation, unlike
     * the library's WheelView, which scrolls with inertia.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = (int) ((mDownY - event.getY()) / rowHeight());
                if (rows != 0 && count > 0) {
                    int item = mCurrentItem + rows;
                    mCurrentItem = mCyclic ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
                    mDownY = event.getY();
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
