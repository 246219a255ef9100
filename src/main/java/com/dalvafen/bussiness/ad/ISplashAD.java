package com.dalvafen.bussiness.ad;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * A splash placement: it covers its activity, so the activity also forwards results, permission
 * answers and keys to it.
 */
public interface ISplashAD extends IAD {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * True when the ad used the key.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
