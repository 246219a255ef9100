/*
 * Leaves a gap of mSpace pixels under every row and paints it. getItemOffsets reserves the gap
 * below each child, and onDraw fills each child's strip with the same height before the children
 * themselves are drawn.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given dimension below each row of a vertical list, filled with the given colour.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final Paint mPaint = new Paint();

    public DefaultItemDecoration(Context context, int spaceDimenRes, int colorRes) {
        mSpace = context.getResources().getDimensionPixelSize(spaceDimenRes);
        mPaint.setColor(context.getResources().getColor(colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip spans the child's left to right edge, so it matches the row's width; a
            // child whose bottom is at 200 with a 10 px space gets a strip from 200 to 210.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
        }
    }
}
