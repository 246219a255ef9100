package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.dalvafen.eseecloud30.R;

/**
 * Base of the app's centred dialogs: no title and a transparent window, so the content layout
 * draws its own card. Subclasses set their content in onCreate.
 */
public class CommonDialog extends Dialog {

    /** Id of the confirm button in the dialogs' layouts. */
    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;

    protected final Context mContext;

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Makes the dialog this share of the screen's width, e.g. 0.7.
     */
    protected void setWidthScale(float scale) {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * scale);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
