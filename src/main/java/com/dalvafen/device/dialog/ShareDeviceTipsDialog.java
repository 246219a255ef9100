/*
 * A titleless one-button dialog on the shared add-tip layout: it shows the fixed share-tips text,
 * hides the cancel button and closes on confirm.
 */
package com.dalvafen.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvafen.device.R;

/**
 * How to get a device shared by its owner; OK closes it.
 */
public class ShareDeviceTipsDialog extends Dialog {

    public ShareDeviceTipsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_dialog_add_tip);
        ((TextView) findViewById(R.id.device_dialog_content_tv)).setText(R.string.device_add_share_tips);
        // GONE also removes the button's space from the layout, so only the confirm button
        // remains.
        findViewById(R.id.device_dialog_cancel_tv).setVisibility(View.GONE);
        findViewById(R.id.device_dialog_confirm_tv).setOnClickListener(v -> dismiss());
    }
}
