package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvafen.eseecloud30.R;

/**
 * A message with a cancel and a confirm button. The views exist from construction, so callers set
 * their texts before or after show(). Either button closes the dialog and then calls the listener.
 */
public class CommonTipDialog extends Dialog {

    public interface ClickListener {
        void cancel(View view);

        void confirm(View view);

        /**
         * Called whenever the dialog closes; true when it closed through the confirm button.
         */
        void dismiss(boolean confirmed);
    }

    public TextView mTitleTv;
    public TextView mContentTv;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;

    private ClickListener mClickListener;
    private boolean mConfirmed;

    public CommonTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTitleTv = findViewById(R.id.common_tip_title_tv);
        mContentTv = findViewById(R.id.common_tip_content_tv);
        mCancelBtn = findViewById(R.id.common_tip_cancel_btn);
        mConfirmBtn = findViewById(R.id.common_tip_confirm_btn);

        mCancelBtn.setOnClickListener(v -> {
            mConfirmed = false;
            dismiss();
            if (mClickListener != null) {
                mClickListener.cancel(v);
            }
        });
        mConfirmBtn.setOnClickListener(v -> {
            mConfirmed = true;
            dismiss();
            if (mClickListener != null) {
                mClickListener.confirm(v);
            }
        });
        setOnDismissListener(dialog -> {
            if (mClickListener != null) {
                mClickListener.dismiss(mConfirmed);
            }
        });
    }

    /**
     * Leaves the confirm button as the only way to answer.
     */
    public void hideCancelBtn() {
        mCancelBtn.setVisibility(View.GONE);
    }

    public void showCancelBtn() {
        mCancelBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Space above the title, in dp.
     */
    public void setTitleTopMargin(float dp) {
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        params.topMargin = dpToPx(dp);
        mTitleTv.setLayoutParams(params);
    }

    /**
     * Margins of the message, in dp; a negative value keeps that side as it is.
     */
    public void setContentMargins(float start, float top, float end, float bottom) {
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
        if (start >= 0) {
            params.setMarginStart(dpToPx(start));
        }
        if (top >= 0) {
            params.topMargin = dpToPx(top);
        }
        if (end >= 0) {
            params.setMarginEnd(dpToPx(end));
        }
        if (bottom >= 0) {
            params.bottomMargin = dpToPx(bottom);
        }
        mContentTv.setLayoutParams(params);
    }

    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void show() {
        mConfirmed = false;
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 85% of the screen width, as tall as the content.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
