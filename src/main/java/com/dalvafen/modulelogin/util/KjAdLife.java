/*
 * Runs the splash ad for type 6 with the same deferred dismissal as ADHubLife. A gotoNext call
 * while paused only sets canJumpImmediately, and the next onResume sends onAdDismissed. Unlike the
 * type-4 and type-5 handlers, it treats no key as handled and has no permission request.
 */
package com.dalvafen.modulelogin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;

import java.util.List;

public class KjAdLife extends BaseAdLife {

    private Handler mHandler = new Handler();

    private Context mContext;
    private FrameLayout adsParent;
    /**
     * False until the first onResume or gotoNext call; onPause sets it back to false.
     */
    public boolean canJumpImmediately = false;

    public KjAdLife(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(Bundle localBundle) {

    }



    @Override
    public void onResume() {
        // Sends the dismissal only if gotoNext ran after the last onPause. A plain resume just
        // re-arms the flag.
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
        // No key is treated as handled, so Back and Home go on to the host's default handling.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public int getUploadType() {
        return 6;
    }

    @Override
    public int getArea() {
        return 0;
    }

    @Override
    public void showSplash() {

    }

    private void initView() {
        // The cast requires mContext to be an Activity whose layout has ad_container.
        adsParent = ((Activity)mContext).findViewById(R.id.ad_container);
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
        // Returns the splash value of the first advert entry whose type is 6, or null when there
        // is none or the list is null or empty.
        List<JAGeneral.AdvertBean> advert = JAODMManager.mJAODMManager.getJaGeneral().getAdvert();
        if (advert != null && advert.size() > 0) {
            for (int i = 0; i < advert.size(); i++) {
                JAGeneral.AdvertBean bean = advert.get(i);
                if (bean.getType() == 6) {
                    return  bean.getSplash();
                }
            }
        }
        return null;
    }

}
