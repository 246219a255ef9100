package com.dalvafen.modulelogin.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

/**
 * Base of the login module's screens: joins the app's activity stack while alive, and offers the
 * status bar, the ODM configuration, a main-thread handler and the shared texts.
 */
public class BaseActivity extends AppCompatActivity {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final JAODMManager mODMManager = JAODMManager.mJAODMManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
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

    /**
     * Shows or hides the system status bar.
     */
    protected void showSystemStatus(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * A text of the shared string set (SrcStringManager ids are string resource ids).
     */
    public String getSourceString(int resId) {
        return getString(resId);
    }
}
