/*
 * A loading overlay that inflates the shared loading layout with its text shown, and implements
 * the loading-mask contract by toggling its own visibility. Show and hide requests are posted to
 * the view's message queue, so they run on the UI thread in the order they were made. The
 * per-index, page and split parts of the contract are accepted but not tracked.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.jagles.view.ILoadingMask;
import com.bravora.modulemain.R;

/**
 *  镜头联动加载布局
 */
public class LensLinkageLoadingView extends FrameLayout implements ILoadingMask {

    private Context mContext;

    public LensLinkageLoadingView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LensLinkageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LensLinkageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {

        // Inflates into this view as the root, so the layout's views become children of this
        // FrameLayout.
        View resultView = LayoutInflater.from(mContext).inflate(R.layout.include_loading_view, this);

        TextView textView = resultView.findViewById(R.id.loading_tv);

        textView.setVisibility(VISIBLE);

    }

    /**
     * The index is ignored; one overlay covers every index.
     */
    @Override
    public void showLoading(int index) {
        post(this::showView);
    }

    @Override
    public void hideLoading(int index) {
        post(this::hideView);
    }

    /**
     * Returns false whatever the current visibility is, so callers asking this never see the
     * overlay as shown.
     */
    @Override
    public boolean isLoadingShow(int index) {
        return false;
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void setSplit(int split) {

    }

    /**
     * Only a GONE view is made visible; a view set to INVISIBLE elsewhere stays INVISIBLE.
     */
    private void showView() {

        if (getVisibility() == View.GONE) {
            setVisibility(VISIBLE);
        }

    }

    /**
     * Only a VISIBLE view is hidden, and it becomes GONE rather than INVISIBLE.
     */
    private void hideView() {

        if (getVisibility() == View.VISIBLE) {
            setVisibility(GONE);
        }

    }
}
