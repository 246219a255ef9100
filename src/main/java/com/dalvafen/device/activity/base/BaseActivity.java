package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;

/**
 * Base of the device module's screens: the login module's base (activity stack, status bar,
 * texts) plus the title bar's back button and title, toasts, a loading dialog, the time the screen
 * opened, and the way back to the main screen at the end of the add-device flow.
 */
public class BaseActivity extends com.dalvafen.modulelogin.base.activity.BaseActivity {

    private X35LoadingDialog mLoadingDialog;
    /** When the screen was created, for the stay time the add-device log records. */
    protected long mStartTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Makes the title bar's back button (common_title_back_fl) act as the back key.
     */
    protected void bindBack() {
        View back = findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (!onBackClicked()) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * The title bar's back button was tapped; true when the screen handled it, else it acts as
     * the back key.
     */
    protected boolean onBackClicked() {
        return false;
    }

    /**
     * Shows the text in the title bar (common_title_tv).
     */
    protected void setBaseTitle(String title) {
        TextView titleTv = findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Gives the status bar, and the title background when one is given, the screen's colour.
     */
    protected void setODMColor(View titleBg) {
        setStatusBar();
        if (titleBg != null) {
            titleBg.setBackgroundColor(getStatusBarColor());
        }
    }

    public void backToMain(int from, boolean result, int msgRes) {
        backToMain(from, result, msgRes, false);
    }

    /**
     * Leaves the add-device flow for the main screen, closing the flow's screens above it: from
     * says which flow returns (1 the add-device flow), result whether the device list changed (the
     * main screen then fetches it again), msgRes a text to show (0 none), success whether the last
     * step succeeded.
     */
    public void backToMain(int from, boolean result, int msgRes, boolean success) {
        if (msgRes != 0) {
            showToast(msgRes);
        }
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                .with("from", from)
                .with("result", result)
                .with("success", success)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .go(this);
        finish();
    }

    public void showToast(int resId) {
        JAToast.show(this, getSourceString(resId));
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
