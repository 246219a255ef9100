package com.bradelor.moduleperson.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

/**
 * Base of the person module's screens: joins the app's activity stack while alive, and offers the
 * status bar, a loading dialog and an image toast.
 */
public class BaseActivity extends AppCompatActivity {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        ApplicationHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The colour setStatusBar gives the status bar.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected void setStatusBar() {
        StatusBarCompatUtil.setStatusBarColor(this, getStatusBarColor());
    }

    public void showLoading() {
        runOnMain(() -> {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    /**
     * May be called from any thread.
     */
    public void dismissLoading() {
        runOnMain(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * A long toast with an image above the text.
     */
    public void showImageToast(int imageRes, int textRes) {
        runOnMain(() -> {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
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

    protected void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mHandler.post(action);
        }
    }
}
