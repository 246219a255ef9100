package com.bravora.modulemain.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a main-screen list: space pixels below each row, and firstTop pixels above the
 * first one (negative to pull the list's header up under the top bar).
 */
public class X35ListItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mFirstTop;

    public X35ListItemDecoration(int space, int firstTop) {
        mSpace = space;
        mFirstTop = firstTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mSpace;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mFirstTop;
        }
    }
}
