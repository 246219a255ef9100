package com.bravora.modulemain.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chenenyu.router.Router;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Opened by a call (from 37) or tamper (from 39) push: it opens the device's display screen again
 * with the push's extras, on top of a display screen that is already open, and closes itself.
 * Tamper pushes and binocular devices go to the binocular screen.
 */
public class TempActivity extends AppCompatActivity {

    private static final String COMMON_DISPLAY = "com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity";
    private static final String BINOCULAR_DISPLAY = "com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null || extras.getString("uid_key") == null) {
            finish();
            return;
        }
        DeviceListManager manager = DeviceListManager.getDefault();
        DeviceWrapper wrapper = manager == null ? null : manager.findDevice(extras.getString("uid_key"));
        boolean binocular = extras.getInt("from", 37) == 39 || (wrapper != null && wrapper.isBinocularDevice());
        Router.build(binocular ? BINOCULAR_DISPLAY : COMMON_DISPLAY)
                .with(extras)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
        finish();
    }
}
