/*
 * Shows a screenshot thumbnail from a file path and hides itself five seconds after each setPath
 * call. A main-looper Handler owned by this view holds the pending hide. Hiding the view with GONE
 * or detaching it from the window clears every callback on that handler. setPath does not make the
 * view visible itself; the caller shows it.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.io.File;

/**
 *  联动视图截图
 */
public class LensLinkageScreenshotNotifyView extends LinearLayout {

    /**
     * Milliseconds from setPath until the view hides itself.
     */
    private static final long DEFAULT_DELAY_TIME = 5000;

    @BindView(R2.id.iv_screenshot_1)
    ImageView mScreenShotIv1;

    /**
     * Each view creates its own handler, so clearing all of its callbacks affects only this view's
     * pending hide.
     */
    private Handler mHandler;

    public LensLinkageScreenshotNotifyView(Context context) {
        super(context);
        init(context);
    }

    public LensLinkageScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LensLinkageScreenshotNotifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Any path to GONE, including the delayed hide below, cancels pending hides. Several setPath
     * calls therefore collapse into one hide, whichever timer fires first.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            resetView();
        }
    }

    /**
     * Removes the pending hide so no callback runs against a view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        startTick(false);
    }

    private void init(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View contentView = inflate.inflate(R.layout.lenslinkage_screenshot_view, this);
        ButterKnife.bind(this, contentView);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Glide loads the file center-cropped into the image view. Each call queues a new five-second
     * hide without cancelling an earlier one, so after two calls the first timer hides the view
     * and clears the second.
     */
    public void setPath(String path) {
        Glide.with(getContext())
                .load(new File(path))
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(mScreenShotIv1);

        startTick(true);

    }



    private void resetView() {
        startTick(false);
    }

    private void startTick(boolean start) {

        if (!start) {
            // Passing null to removeCallbacksAndMessages removes every pending runnable and
            // message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LensLinkageScreenshotNotifyView.this.setVisibility(View.GONE);
                }
            }, DEFAULT_DELAY_TIME);
        }
    }

}
