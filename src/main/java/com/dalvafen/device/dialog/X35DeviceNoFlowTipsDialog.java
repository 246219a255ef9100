/*
 * Builds its view in code instead of from a layout file: a vertical stack holding the device's
 * nickname, a fixed message and a tappable confirm text that closes the dialog.
 */
package com.dalvafen.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Tells that the 4G device's data is limited, so its video does not play; it names the device.
 */
public class X35DeviceNoFlowTipsDialog extends Dialog {

    public X35DeviceNoFlowTipsDialog(Context context, DeviceWrapper device) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: a density of 2.0 gives 32, and 1.5 gives 24; the cast drops
        // any fractional part.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        // A null device leaves the title empty instead of failing.
        title.setText(device == null ? "" : device.getNickname());
        TextView content = new TextView(context);
        content.setText(R.string.alert_no_flow_tips);
        TextView close = new TextView(context);
        close.setText(R.string.SRC_confirm);
        close.setOnClickListener(v -> dismiss());
        layout.addView(title);
        layout.addView(content);
        layout.addView(close);
        setContentView(layout);
    }
}
