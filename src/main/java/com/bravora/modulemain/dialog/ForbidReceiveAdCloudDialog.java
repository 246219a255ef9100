package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Tells that the device already holds the most days of cloud storage the free activity gives;
 * the confirm button closes it.
 */
public class ForbidReceiveAdCloudDialog extends CommonDialog {

    public ForbidReceiveAdCloudDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_forbid_receive_ad_cloud);
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(v -> dismiss());
    }
}
