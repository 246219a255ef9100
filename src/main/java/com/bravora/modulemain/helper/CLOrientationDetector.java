/*
 * Follows the phone's tilt while no fixed orientation is requested. Each sensor reading in degrees
 * is sorted into portrait or one of the two landscapes. The activity is asked to turn only when
 * that differs from its current request. requestOrientation both records the fixed value and
 * applies it at once.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the display screen with the phone. A fixed orientation asked for by requestOrientation
 * holds until SCREEN_ORIENTATION_UNSPECIFIED is asked for again; then the sensor decides between
 * portrait and landscape.
 */
public class CLOrientationDetector extends OrientationEventListener {

    private final Activity mActivity;
    private int mRequested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public CLOrientationDetector(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void requestOrientation(int requestedOrientation) {
        mRequested = requestedOrientation;
        mActivity.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Any requested value other than unspecified stops sensor turning, including the portrait
        // set by requestOrientation.
        if (orientation == ORIENTATION_UNKNOWN || mRequested != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        int target;
        // Readings in the gaps between the ranges, such as 45 or 200, change nothing, so the
        // screen does not flip near a boundary. Example: 90 gives reverse landscape, 270 gives
        // landscape and 10 gives portrait.
        if (orientation > 60 && orientation < 120) {
            target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation > 240 && orientation < 300) {
            target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (orientation < 30 || orientation > 330) {
            target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        if (mActivity.getRequestedOrientation() != target) {
            mActivity.setRequestedOrientation(target);
        }
    }
}
