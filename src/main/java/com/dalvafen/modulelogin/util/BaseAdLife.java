/*
 * Defines the contract for splash-ad handlers: the host forwards activity lifecycle, key, result
 * and permission callbacks, and each handler reports ad events through an AdListener. That
 * listener is static, so setting it on any instance replaces it for every handler, and clearing it
 * anywhere silences all of them.
 */
package com.dalvafen.modulelogin.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class BaseAdLife {

    protected static AdListener sAdListener;

    public final void setAdvertListener(AdListener listener) {
        sAdListener = listener;
    }

    public abstract void onCreate(Bundle localBundle);

    /**
     * Does nothing by default; subclasses override it only if they react to clicks.
     */
    public void onClick() {

    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode,
                                                    String[] permissions, int[] grantResults);

    public abstract int getUploadType();

    public abstract int getArea();

    public abstract void showSplash();

}
