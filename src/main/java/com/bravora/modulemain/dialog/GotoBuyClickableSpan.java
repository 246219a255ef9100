/*
 * Clickable span for the marker text in the activity info lines: a tap calls the dialog listener's
 * onGotoBuyClick with the dialog's current device, and the link draws without an underline.
 */
package com.bravora.modulemain.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class GotoBuyClickableSpan extends ClickableSpan {

    final ActivePanelDialog activeDialog;

    GotoBuyClickableSpan(ActivePanelDialog dialog) {
        activeDialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (activeDialog.mListener != null) {
            activeDialog.mListener.onGotoBuyClick(activeDialog.mWrapper);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);

        ds.setUnderlineText(false);
    }
}
