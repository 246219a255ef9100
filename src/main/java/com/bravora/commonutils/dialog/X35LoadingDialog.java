package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dalvafen.eseecloud30.R;

/**
 * The X35-style spinner: a white card with a spinner and a short text. Taps outside do not close
 * it; the caller dismisses it.
 */
public class X35LoadingDialog extends Dialog {

    public X35LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_x35_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
