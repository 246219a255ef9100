/*
 * Handles the splash ad for type 5 with the same pause-aware dismissal as ADHubLife. A gotoNext
 * call while paused only sets canJumpImmediately, and the next onResume completes the dismissal.
 * It reports Back and Home as handled. It can lock the activity to its current orientation while
 * sizing the ad container, and can look up the splash id configured for type 5.
 */
package com.dalvafen.modulelogin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;

import java.util.List;
import java.util.Map;

public class TopOnAdLife extends BaseAdLife {

    private Handler mHandler = new Handler();
    private int mTotalTime = 5000;

    private Context mContext;
    private FrameLayout adsParent;
    /**
     * False until the first onResume or gotoNext call; onPause sets it back to false.
     */
    public boolean canJumpImmediately = false;
    private Map<String, Object> mLocalMap;

    public TopOnAdLife(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(Bundle localBundle) {

    }

    @Override
    public void onResume() {
        // Dismisses only if gotoNext ran after the last onPause. Otherwise it just re-arms the
        // flag.
        if (canJumpImmediately) {
            gotoNext();
        }
        canJumpImmediately = true;
    }

    @Override
    public void onPause() {
        canJumpImmediately = false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports Back and Home as handled and every other key as not handled.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public int getUploadType() {
        return 5;
    }

    @Override
    public int getArea() {
        return 0;
    }

    @Override
    public void showSplash() {

    }

    private void initView() {
        // mContext must be an Activity whose layout has ad_container with layout params already
        // set, otherwise the next line fails.
        adsParent = ((Activity)mContext).findViewById(R.id.ad_container);
        //按当前屏幕方向锁定方向并调整广告容器尺寸
        ViewGroup.LayoutParams layoutParams = adsParent.getLayoutParams();
        int ori = ((Activity)mContext).getResources().getConfiguration().orientation;
        // In landscape the container gets 90% of the width and the full height, so 2400x1080 gives
        // 2160x1080. Portrait and any other orientation get the full width and 85% of the height,
        // so 1080x2400 gives 1080x2040. The int cast drops any fraction.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            layoutParams.width = (int)(((Activity)mContext).getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = ((Activity)mContext).getResources().getDisplayMetrics().heightPixels;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = ((Activity)mContext).getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (((Activity)mContext).getResources().getDisplayMetrics().heightPixels * 0.85);
        } else {
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = ((Activity)mContext).getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (((Activity)mContext).getResources().getDisplayMetrics().heightPixels * 0.85);
        }
    }

    public void gotoNext() {
        // If the activity is paused, the dismissal waits for the next onResume.
        if (!canJumpImmediately) {
            canJumpImmediately = true;
            return;
        }
        if (sAdListener != null) {
            sAdListener.onAdDismissed();
        }
    }

    private String getSplashId() {
        // Returns the splash value of the first advert entry whose type is 5, or null when the
        // list is null or empty or has no such entry.
        List<JAGeneral.AdvertBean> advert = JAODMManager.mJAODMManager.getJaGeneral().getAdvert();
        if (advert != null && advert.size() > 0) {
            for (int i = 0; i < advert.size(); i++) {
                JAGeneral.AdvertBean bean = advert.get(i);
                if (bean.getType() == 5) {
                    return  bean.getSplash();
                }
            }
        }
        return null;
    }

}
