/*
 * Builds a dialog with no title bar from the devset_dialog_alert layout. Its root view, title,
 * message and two buttons are public fields, looked up once in the constructor, so callers set
 * texts and click listeners on them directly.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvafen.eseecloud30.R;

/**
 * A message with a title and two buttons; callers set the texts and the buttons' listeners.
 */
public class AlertDialog extends Dialog {

    public View alertRootLayout;
    public TextView titleTv;
    public TextView contentTv;
    public Button cancelBtn;
    public Button confirmBtn;

    public AlertDialog(Context context) {
        super(context);
        // Window features have to be requested before content is added, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.devset_dialog_alert);
        alertRootLayout = findViewById(R.id.alert_root_layout);
        titleTv = findViewById(R.id.alert_title_tv);
        contentTv = findViewById(R.id.alert_content_tv);
        cancelBtn = findViewById(R.id.alert_cancel_btn);
        confirmBtn = findViewById(R.id.alert_confirm_btn);
    }
}
