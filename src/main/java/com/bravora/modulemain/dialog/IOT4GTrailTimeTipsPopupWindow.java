package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The 4G trial countdown over the video: the seconds left of one trial play, counting down once a
 * second; a tap on it opens the recharge (layout click listener).
 */
public class IOT4GTrailTimeTipsPopupWindow extends PopupWindow {

    private final View mAnchor;
    private final TextView mCountTv;
    private final TextView mInfoTv;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLeft;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mCounting) {
                return;
            }
            if (mLeft > 0) {
                mLeft--;
            }
            showLeft();
            if (mLeft > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                mCounting = false;
            }
        }
    };

    public IOT4GTrailTimeTipsPopupWindow(Context context, View anchor) {
        super(context);
        mAnchor = anchor;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        mCountTv = new TextView(context);
        mCountTv.setTextColor(0xFFFFFFFF);
        mInfoTv = new TextView(context);
        mInfoTv.setTextColor(0xFFFFFFFF);
        layout.addView(mCountTv);
        layout.addView(mInfoTv);
        setContentView(layout);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setLayoutClickListener(View.OnClickListener listener) {
        getContentView().setOnClickListener(listener);
    }

    public void setCountClickListener(View.OnClickListener listener) {
        mCountTv.setOnClickListener(listener);
    }

    public void updateInfo(String info) {
        mInfoTv.setText(info);
    }

    /**
     * Shows the countdown from max seconds, offset pixels from the anchor's top.
     */
    public void showWithCount(int offset, int max) {
        if (!isShowing()) {
            showAtLocation(mAnchor, Gravity.TOP | Gravity.END, 0, offset);
        }
        resetCountWithMax(max);
    }

    /**
     * Starts the count again from max seconds.
     */
    public void resetCountWithMax(int max) {
        mLeft = Math.max(0, max);
        showLeft();
        resumeCount();
    }

    public void resumeCount() {
        if (!mCounting && mLeft > 0) {
            mCounting = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void pauseCount() {
        mCounting = false;
        mHandler.removeCallbacks(mTick);
    }

    public boolean hasTimeOut() {
        return mLeft <= 0;
    }

    public boolean isShow() {
        return isShowing();
    }

    private void showLeft() {
        mCountTv.setText(mCountTv.getContext().getString(R.string.display_trial_left, mLeft));
    }

    /**
     * The device whose trial is counted, kept on the count view as its UID.
     */
    public void setDeviceWrapper(DeviceWrapper device) {
        mCountTv.setTag(device == null ? null : device.getUID());
    }

    /**
     * Moves the showing countdown to offset pixels from the anchor's top.
     */
    public void showTop(int offset) {
        if (isShowing()) {
            update(0, offset, -1, -1);
        }
    }

    /**
     * Closes the countdown at once, without an exit animation.
     */
    public void dismissImmediately() {
        setAnimationStyle(0);
        dismiss();
    }

    @Override
    public void dismiss() {
        pauseCount();
        super.dismiss();
    }
}
