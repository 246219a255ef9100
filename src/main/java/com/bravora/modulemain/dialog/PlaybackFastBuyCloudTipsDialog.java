/*
 * Shows a cancel/confirm tip dialog from a fixed layout and passes 0.7 to the inherited
 * setWidthScale. A click on either button closes it, and a positive-button click is also forwarded
 * to the listener given to setClickListener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * 回放页快速购买云存提示弹窗
 */
public class PlaybackFastBuyCloudTipsDialog extends CommonDialog implements View.OnClickListener {
    private static final String TAG = "PlaybackFastBuyCloudTipsDialog";

    public TextView mTitleTv;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;

    /**
     * Optional; while it is null, button clicks only dismiss the dialog.
     */
    private OnConfirmListener mListener;
    public PlaybackFastBuyCloudTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback_fast_buy_cloud_dialog_layout);
        // Must run after setContentView, since initView looks up the layout's children by id.
        initView();
        setWidthScale(0.7f);
    }

    private void initView() {
        mTitleTv = findViewById(R.id.title_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    public void setClickListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public interface OnConfirmListener{
        void confirm(View v);
    }
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Only a view whose id equals the inherited POSITIVE_ID reaches the listener; any
            // other click, such as cancel, skips it.
            if (v.getId() == POSITIVE_ID) {
                mListener.confirm(v);
            }
        }
        // Runs for every click, so the dialog closes whether or not the listener fired.
        dismiss();
    }
}
