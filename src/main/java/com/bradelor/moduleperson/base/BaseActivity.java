/*
 * Adds a loading dialog and a custom toast to the inherited base. Every UI call goes through
 * runOnUiThread, so any thread may call these methods, and the dialog is dismissed when the screen
 * is destroyed.
 */
package com.bradelor.moduleperson.base;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.dialog.LoadingDialog;

/**
 * Base of the person module's screens: the login module's base (activity stack, status bar) plus a
 * loading dialog and an image toast.
 */
public class BaseActivity extends com.dalvafen.modulelogin.base.activity.BaseActivity {

    /**
     * The dialog is made on the first showLoading and reused for the life of the screen; it is
     * null until then.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed before the base teardown runs.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showLoading() {
        runOnUiThread(() -> {
            // A screen that is already finishing gets no new dialog.
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            // Repeated calls while the dialog shows leave that one dialog as it is.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    /**
     * May be called from any thread.
     */
    public void dismissLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * A long toast with an image above the text.
     */
    public void showImageToast(int imageRes, int textRes) {
        runOnUiThread(() -> {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 16 dp converted to pixels: at density 2.0 this gives 32 px on every side.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            // ARGB black at alpha 0xCC gives a mostly opaque dark backing for the white text.
            layout.setBackgroundColor(0xCC000000);
            ImageView image = new ImageView(this);
            image.setImageResource(imageRes);
            layout.addView(image);
            TextView text = new TextView(this);
            text.setText(textRes);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
            Toast toast = new Toast(this);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        });
    }
}
