/*
 * Keeps, for each orientation, a map from function id to its current button and a map of pictures,
 * plus pressed and disabled flags. The setters both record a value and apply it to a button
 * already on screen. bind gives a bar a new adapter, and each bound button registers itself in its
 * map and takes the recorded picture, pressed state and enabled state. Values set before binding
 * or before a rebind are therefore not lost. Disabled state is shared by both orientations;
 * pictures and pressed state are not.
 */
package com.bravora.modulemain.helper.display;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The function buttons of the display screen's control parts, shared by the portrait and the
 * landscape part: a function bar (RecyclerView) holds one button per function, and a function's
 * picture, pressed and enabled states are kept per orientation, so a button built again shows them.
 */
public class DisplayFunctionViewHelper {

    public static final int FUNC_SOUND = 1;
    public static final int FUNC_DEFINITION = 2;
    public static final int FUNC_SCREENSHOT = 3;
    public static final int FUNC_RECORD = 4;
    public static final int FUNC_ALARM = 5;
    public static final int FUNC_PTZ = 6;
    public static final int FUNC_SPLIT = 7;
    public static final int FUNC_FULLSCREEN = 8;
    public static final int FUNC_WHITE_LIGHT = 9;
    public static final int FUNC_PRESET = 10;
    public static final int FUNC_CHANNEL = 11;
    /** Panorama cruise / wall mounting. */
    public static final int FUNC_CRUISE = 39;
    /** Display mode, portrait and landscape. */
    public static final int FUNC_DISPLAY_MODE = 42;
    public static final int FUNC_DISPLAY_MODE_LAND = 43;

    public interface OnFunctionClickListener {
        void onFunctionClicked(int function, View view);
    }

    private final SparseArray<View> mViews = new SparseArray<>();
    private final SparseArray<View> mLandViews = new SparseArray<>();
    private final SparseIntArray mImages = new SparseIntArray();
    private final SparseIntArray mLandImages = new SparseIntArray();
    private final SparseBooleanArray mPressed = new SparseBooleanArray();
    private final SparseBooleanArray mDisabled = new SparseBooleanArray();

    private static int key(int function, boolean land) {
        // Landscape keys are negated so both orientations share one pressed map; the function ids
        // are positive, so the keys cannot collide. Example: FUNC_RECORD is key 4 in portrait and
        // -4 in landscape.
        return land ? -function : function;
    }

    /**
     * Fills a function bar with one button per function; texts are the buttons' descriptions.
     */
    public void bind(RecyclerView bar, List<Integer> functions, List<String> texts, boolean land,
                     OnFunctionClickListener listener) {
        // Landscape bars run vertically and portrait bars horizontally.
        bar.setLayoutManager(new LinearLayoutManager(bar.getContext(),
                land ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        // The lists are copied, so later changes to the caller's lists do not reach the adapter.
        bar.setAdapter(new FunctionAdapter(new ArrayList<>(functions), new ArrayList<>(texts), land, listener));
    }

    /**
     * The portrait button of a function, or the landscape one when there is none; null when the
     * function has no button.
     */
    public View getFunctionView(int function) {
        View view = mViews.get(function);
        return view != null ? view : mLandViews.get(function);
    }

    public View getFunctionView(int function, boolean land) {
        return land ? mLandViews.get(function) : mViews.get(function);
    }

    public void setImageResId(int function, boolean land, int resId) {
        (land ? mLandImages : mImages).put(function, resId);
        // A button that is not built yet gets the picture when it is bound.
        View view = getFunctionView(function, land);
        if (view instanceof ImageButton) {
            ((ImageButton) view).setImageResource(resId);
        }
    }

    public void setPressStatus(int function, boolean pressed, boolean land) {
        mPressed.put(key(function, land), pressed);
        View view = getFunctionView(function, land);
        if (view != null) {
            view.setSelected(pressed);
        }
    }

    public boolean isPressed(int function, boolean land) {
        // False for any function whose state was never set.
        return mPressed.get(key(function, land));
    }

    public void setEnabled(int function, boolean enabled) {
        // Kept by function only, so disabling greys both the portrait and the landscape button to
        // 0.4 alpha.
        mDisabled.put(function, !enabled);
        for (View view : new View[]{mViews.get(function), mLandViews.get(function)}) {
            if (view != null) {
                view.setEnabled(enabled);
                view.setAlpha(enabled ? 1f : 0.4f);
            }
        }
    }

    private class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Integer> mFunctions;
        private final List<String> mTexts;
        private final boolean mLand;
        private final OnFunctionClickListener mListener;

        FunctionAdapter(List<Integer> functions, List<String> texts, boolean land, OnFunctionClickListener listener) {
            mFunctions = functions;
            mTexts = texts;
            mLand = land;
            mListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageButton button = new ImageButton(parent.getContext());
            // Colour 0 is fully transparent, so only the picture shows.
            button.setBackgroundColor(0);
            // A square of 44 dp, converted to pixels.
            int size = (int) (44 * parent.getResources().getDisplayMetrics().density);
            button.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(button) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int function = mFunctions.get(position);
            ImageButton button = (ImageButton) holder.itemView;
            button.setContentDescription(mTexts.get(position));
            SparseArray<View> views = mLand ? mLandViews : mViews;
            // A recycled button may still be mapped to the function it showed before. Removing
            // that entry keeps a stale function from pointing at this button.
            int old = views.indexOfValue(button);
            if (old >= 0) {
                views.removeAt(old);
            }
            views.put(function, button);
            int image = (mLand ? mLandImages : mImages).get(function);
            // 0 means no picture was recorded, so the button keeps what it has.
            if (image != 0) {
                button.setImageResource(image);
            }
            button.setSelected(mPressed.get(key(function, mLand)));
            boolean enabled = !mDisabled.get(function);
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : 0.4f);
            // The function is captured at each bind, so a recycled button reports the function it
            // shows now.
            button.setOnClickListener(v -> mListener.onFunctionClicked(function, v));
        }

        @Override
        public int getItemCount() {
            return mFunctions.size();
        }
    }
}
