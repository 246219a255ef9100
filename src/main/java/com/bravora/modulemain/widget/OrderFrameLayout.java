/*
 * A FrameLayout that can swap which of two known children draws first, for display_area_fl and
 * display_area_fl_gun. It always enables custom drawing order. While the flag is off, each
 * position draws the default child. While it is on, the positions holding those two children are
 * remapped.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bravora.modulemain.R;

/**
 * 一个可以改变显示顺序的FrameLayout
 */
public class OrderFrameLayout extends FrameLayout {
    private boolean shouldChangeOrder;

    public OrderFrameLayout(Context context) {
        this(context, null);
    }

    public OrderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * Only stores the flag; no redraw is requested, so the new order shows on the next draw.
     */
    public void setShouldChangeOrder(boolean shouldChangeOrder) {
        this.shouldChangeOrder = shouldChangeOrder;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (shouldChangeOrder) {
            View viewAt = getChildAt(drawingPosition);
            if (viewAt.getId() == R.id.display_area_fl) {
                return 2;
            } else if (viewAt.getId() == R.id.display_area_fl_gun) {
                return 0;
            }
        }
        return super.getChildDrawingOrder(childCount, drawingPosition);
    }

    @Override
    protected boolean isChildrenDrawingOrderEnabled() {
        return true;
    }
}
