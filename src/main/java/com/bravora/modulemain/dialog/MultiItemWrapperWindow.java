package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up list of choices (channels, display modes): entries as texts (setTextType) or pictures
 * (setImageType), the selected one marked. A tap tells the listener and closes the window unless
 * the listener returns true.
 */
public class MultiItemWrapperWindow extends PopupWindow {

    private final Context mContext;
    private final int mViewType;
    private final FrameLayout mRoot;
    private final RecyclerView mListRv;
    private final ItemAdapter mAdapter = new ItemAdapter();
    private final List<MultiItemData> mData = new ArrayList<>();
    private OnMultiItemClickListener mListener;
    private boolean mTextType = true;
    private float mTextSize;
    private int mSelectedTextColor = 0xff2196f3;
    private int mUnselectedTextColor = 0xff333333;
    private int mSelectedBackgroundColor;
    private int mPosition = -1;
    private boolean mLandMode;
    private boolean mTextBold;

    public MultiItemWrapperWindow(Context context, int viewType) {
        this(context, viewType, false);
    }

    /**
     * vertical: the entries one under another (channels); otherwise side by side in landscape.
     */
    public MultiItemWrapperWindow(Context context, int viewType, boolean vertical) {
        super(context);
        mContext = context;
        mViewType = viewType;
        mRoot = new FrameLayout(context);
        mListRv = new RecyclerView(context);
        mListRv.setLayoutManager(new LinearLayoutManager(context));
        mListRv.setAdapter(mAdapter);
        mRoot.addView(mListRv, new FrameLayout.LayoutParams(-1, -1));
        setContentView(mRoot);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setBackground(Drawable background) {
        mRoot.setBackground(background);
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        mRoot.setPadding(left, top, right, bottom);
    }

    public void setTextType() {
        mTextType = true;
        mAdapter.notifyDataSetChanged();
    }

    public void setImageType() {
        mTextType = false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Titles with their images: the images show, with the titles as their descriptions.
     */
    public void setTextImageType() {
        setImageType();
    }

    public void setTextBold() {
        mTextBold = true;
    }

    public void setMinWidth(int px) {
        mListRv.setMinimumWidth(px);
    }

    /**
     * This window draws no line under the selected entry; it marks it by colour.
     */
    public void showSelectLine(boolean show) {
    }

    public void setPositionViaValue(int value) {
        setPosition(value);
    }

    public void setTextSize(float px) {
        mTextSize = px;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    public void setUnselectedTextColor(int color) {
        mUnselectedTextColor = color;
    }

    public void setSelectedBackgroundColor(int color) {
        mSelectedBackgroundColor = color;
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<MultiItemData> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<MultiItemData> getData() {
        return mData;
    }

    /**
     * Marks the entry whose value is position.
     */
    public void setPosition(int position) {
        mPosition = position;
        mAdapter.notifyDataSetChanged();
    }

    public void setLandMode(boolean landMode, int count) {
        mLandMode = landMode;
        mListRv.setLayoutManager(new LinearLayoutManager(mContext,
                landMode ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
    }

    public void addWidth(int width) {
        if (width > 0 && getWidth() > 0) {
            setWidth(getWidth() + width);
        }
    }

    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }

    /**
     * Shows the window to the left of the anchor.
     */
    public void showLeft(View anchor, int x, int y, boolean land, boolean wallMode) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int width = getWidth();
        if (width <= 0) {
            mRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = mRoot.getMeasuredWidth();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, location[0] - width - x), location[1] + y);
    }

    /**
     * Taps an entry as the user would; used by the rows.
     */
    public void performItemClick(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        MultiItemData data = mData.get(position);
        boolean keep = mListener != null && mListener.onMultiItemClicked(mViewType, data, position);
        mPosition = data.getValue();
        mAdapter.notifyDataSetChanged();
        if (!keep) {
            dismiss();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                TextView textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                view = textView;
            } else {
                view = new ImageView(parent.getContext());
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(mLandMode ? -2 : -1, -2));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MultiItemData data = mData.get(position);
            boolean selected = data.getValue() == mPosition;
            if (holder.itemView instanceof TextView) {
                TextView textView = (TextView) holder.itemView;
                textView.setText(data.getTitle());
                if (mTextSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                }
                textView.setTypeface(null, mTextBold ? Typeface.BOLD : Typeface.NORMAL);
                textView.setTextColor(selected ? mSelectedTextColor : mUnselectedTextColor);
                textView.setBackgroundColor(selected ? mSelectedBackgroundColor : 0);
            } else {
                ImageView imageView = (ImageView) holder.itemView;
                imageView.setImageResource(selected ? data.getSelectedImgResId() : data.getUnselectedImgResId());
                imageView.setContentDescription(data.getTitle());
            }
            holder.itemView.setOnClickListener(v -> performItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemViewType(int position) {
            return mTextType ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
