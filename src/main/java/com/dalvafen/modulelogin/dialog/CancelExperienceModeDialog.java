package com.dalvafen.modulelogin.dialog;

import android.content.Context;
import android.view.View;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.dalvafen.modulelogin.R;

/**
 * Shown on the login screen after the user leaves experience mode: says that the experience has
 * ended and that logging in or registering keeps the devices. One button closes it.
 */
public class CancelExperienceModeDialog extends CommonTipDialog {

    public CancelExperienceModeDialog(Context context) {
        super(context);
        mContentTv.setText(R.string.login_experience_end);
        mCancelBtn.setVisibility(View.GONE);
        mConfirmBtn.setText(R.string.newbie_guide_text_1);
        mConfirmBtn.setTextColor(context.getResources().getColor(R.color.src_c1));
    }
}
