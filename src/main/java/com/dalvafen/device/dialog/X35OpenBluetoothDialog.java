/*
 * A titleless dialog on the shared add-tip layout with a fixed message asking the user to turn on
 * Bluetooth. Cancel and confirm each check for a listener first, so any tap before
 * setClickListener is called is ignored.
 */
package com.dalvafen.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalvafen.device.R;

/**
 * Asks the user to turn Bluetooth on; the buttons only call the listener (the screen decides
 * whether to close).
 */
public class X35OpenBluetoothDialog extends Dialog {

    public interface ClickListener {
        void cancel();

        void confirm();
    }

    private ClickListener mClickListener;

    public X35OpenBluetoothDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.device_dialog_add_tip);
        ((TextView) findViewById(R.id.device_dialog_content_tv)).setText(R.string.device_add_open_bluetooth);
        findViewById(R.id.device_dialog_cancel_tv).setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.cancel();
            }
        });
        findViewById(R.id.device_dialog_confirm_tv).setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.confirm();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }
}
