/*
 * Runs the splash ad for type 4 by taking the host activity's lifecycle callbacks and telling the
 * shared listener when the ad is dismissed. The canJumpImmediately flag links onResume, onPause
 * and gotoNext. A gotoNext call made while the activity is paused only sets the flag, and the next
 * onResume completes the dismissal. A gotoNext call made while the activity is in the foreground
 * dismisses at once. The class can also request location, phone and storage permissions, and find
 * the splash id configured for type 4.
 */
package com.dalvafen.modulelogin.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;

import java.util.List;

public class ADHubLife extends BaseAdLife {

    private static final String SKIP_TEXT = "跳过 %d";

    private View mSkipView;
    private Handler mHandler = new Handler();
    private int mTotalTime = 5000;



    private Context mContext;
    private FrameLayout adsParent;
    /**
     * Gate for dismissal: it is false until the first onResume or gotoNext call, and onPause sets
     * it back to false. It is public, so the host can also set it.
     */
    public boolean canJumpImmediately = false;

    public ADHubLife(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(Bundle localBundle) {

    }



    @Override
    public void onResume() {
        // Trace: onPause makes the flag false, then gotoNext sets it to true and returns, then
        // this onResume sees true and gotoNext sends onAdDismissed. A plain pause and resume with
        // no gotoNext call only re-arms the flag.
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
        // Same number that getSplashId matches against AdvertBean.getType().
        return 4;
    }

    @Override
    public int getArea() {
        return 0;
    }

    @Override
    public void showSplash() {

    }

    private void initView() {
        // Both lookups cast mContext to Activity, so the context given to the constructor must be
        // an Activity whose layout contains these ids.
        adsParent = ((Activity)mContext).findViewById(R.id.ad_container);
        mSkipView = ((Activity)mContext).findViewById(R.id.skip_view);
    }

    public void requestAllPower() {
        // Only the coarse-location grant is checked. If it is missing, all six permissions are
        // requested together with request code 1.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity)mContext,new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            },1);
        }
    }

    public void gotoNext() {
        // While the flag is false, this call only sets it and defers the dismissal to the next
        // onResume.
        if (!canJumpImmediately) {
            canJumpImmediately = true;
            return;
        }
        if (sAdListener != null) {
            sAdListener.onAdDismissed();
        }
    }

    private String getSplashId() {
        // Returns the splash value of the first advert entry whose type is 4. It returns null when
        // the list is null, empty or has no such entry. The manager instance and getJaGeneral()
        // are dereferenced without a null check.
        List<JAGeneral.AdvertBean> advert = JAODMManager.mJAODMManager.getJaGeneral().getAdvert();
        if (advert != null && advert.size() > 0) {
            for (int i = 0; i < advert.size(); i++) {
                JAGeneral.AdvertBean bean = advert.get(i);
                if (bean.getType() == 4) {
                    return  bean.getSplash();
                }
            }
        }
        return null;
    }

}
