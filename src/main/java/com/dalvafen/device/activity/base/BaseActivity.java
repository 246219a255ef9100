package com.dalvafen.device.activity.base;

import android.view.View;

import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast;
import com.dalvafen.device.R;

/**
 * Base of the device module's screens: the login module's base (activity stack, status bar,
 * texts) plus the title bar's back button, toasts and a loading dialog.
 */
public class BaseActivity extends com.dalvafen.modulelogin.base.activity.BaseActivity {

    private X35LoadingDialog mLoadingDialog;

    /**
     * Makes the title bar's back button (common_title_back_fl) act as the back key.
     */
    protected void bindBack() {
        View back = findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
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
