/*
 * Sets up a full-screen container for a splash ad. onCreate inflates the layout, adds it over the
 * activity content, stores its ad_container view in the inherited mContainerLayout and then sizes
 * that view for the current orientation. load() defers to the base class, while show(), destroy(),
 * onStop() and the activity-result and permission callbacks do nothing here. Back and Home key
 * presses are reported as handled.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;

import java.util.Map;

public class TopOnForeignSplashAD extends BaseSplashAD {
    private static final String TAG = "TopOnForeignSplashAD";

    private Map<String, Object> mLocalMap;

    public TopOnForeignSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_topon, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(rootView, params);
        // initView reads the layout params of mContainerLayout, so this must be assigned before
        // initView runs.
        mContainerLayout = rootView.findViewById(R.id.ad_container);
        initView(context);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for Back and Home, and false for every other key.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

    /**
     * Locks rotation to the sensor variant of the current orientation and shrinks the container.
     * In landscape it keeps full height and takes 90% of the width, so 2400 px becomes 2160.
     * Otherwise it keeps full width and takes 85% of the height, so 2000 px becomes 1700. The
     * params object is changed in place, and setLayoutParams is not called.
     */
    private void initView(Context context) {
        ViewGroup.LayoutParams layoutParams = mContainerLayout.getLayoutParams();
        Activity activity = (Activity) context;
        int orientation = activity.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85);
        }else{
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.85);
        }
    }
}
