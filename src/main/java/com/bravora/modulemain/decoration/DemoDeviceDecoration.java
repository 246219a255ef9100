/*
 * Gives each row 12 dp of space on the left, right and bottom, and the first row 12 dp on top as
 * well, so neighbouring rows sit 12 dp apart.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.utils.DisplayUtil;

/**
 * Keeps the demo centre's section rows 12 dp apart and 12 dp in from the list's sides and top.
 */
public class DemoDeviceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public DemoDeviceDecoration(Context context) {
        // Converted to pixels once, at construction, for the context's display density.
        mSpace = (int) DisplayUtil.dip2px(context, 12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }
}
