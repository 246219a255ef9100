/*
 * A titleless dialog on the shared add-tip layout, with a message set by the caller and two
 * buttons that forward to a listener. The caller supplies both the text and the listener after
 * construction, and neither button closes the dialog on its own.
 */
package com.dalvafen.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalvafen.device.R;

/**
 * Asks for the nearby-devices (Bluetooth) permission with the given text; the buttons only call
 * the listener.
 */
public class NearbyEquipmentPermissionDialog extends Dialog {

    public interface ClickListener {
        void cancel();

        void confirm();
    }

    private final TextView mContentTv;
    private ClickListener mListener;

    public NearbyEquipmentPermissionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_dialog_add_tip);
        mContentTv = findViewById(R.id.device_dialog_content_tv);
        // A tap before setListener is called does nothing.
        findViewById(R.id.device_dialog_cancel_tv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancel();
            }
        });
        findViewById(R.id.device_dialog_confirm_tv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.confirm();
            }
        });
    }

    /**
     * Replaces the message text; it can be called before or after the dialog is shown.
     */
    public void setEnableNearbyDeviceTips(String tips) {
        mContentTv.setText(tips);
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }
}
