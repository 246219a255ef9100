package com.dalvafen.device.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35SelectConnectActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.zxing.android.CaptureActivity;
import com.google.zxing.Result;

/**
 * The scan screen that starts the add-device flow: a read code that is a device id becomes the
 * DeviceSetupInfo that X35SelectConnectActivity is opened with; any other code shows a message
 * and the scan goes on. The screen stays under the flow, so a re-add comes back to it.
 */
public class CodeScanV5Activity extends CaptureActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_capture;
    }

    @Override
    protected void onCameraError() {
        showToast(R.string.device_add_camera_error);
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor, boolean fromLiveScan) {
        super.handleDecode(result, barcode, scaleFactor, fromLiveScan);
        String code = result.getText();
        if (!DeviceTool.isEseeId(code)) {
            showToast(R.string.device_add_scan_not_device);
            restartPreviewAndDecode();
            return;
        }
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(code);
        Intent intent = new Intent(this, X35SelectConnectActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(intent);
    }
}
