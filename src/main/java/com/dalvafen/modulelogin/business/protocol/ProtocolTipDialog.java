/*
 * A bottom-sheet dialog that asks the user to accept the user agreement and privacy policy. It
 * inflates its own layout and fills a message with the app name. It shows both policy titles as
 * tappable links to their pages. Either button dismisses the dialog, and only the agree button
 * forwards the click to the caller's listener.
 */
package com.dalvafen.modulelogin.business.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;

public class ProtocolTipDialog extends X35BottomSheetDialog implements View.OnClickListener {

    private final String mOperator;

    private final View.OnClickListener mOnClickListener;

    private TextView mProtocolTv;
    private TextView mContentTv;
    private TextView mCancelTv;
    private TextView mAgreeTv;

    public ProtocolTipDialog(@NonNull Context context, String operator, View.OnClickListener onClickListener) {
        super(context);
        mOperator = operator;
        mOnClickListener = onClickListener;
    }

    @Override
    protected View createDialogView(Context context) {
        // `onCreate` uses these four views after `super.onCreate` returns, so they must be set by
        // then.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol_tip, null, false);
        mProtocolTv = view.findViewById(R.id.agree_content_protocol_tv);
        mContentTv = view.findViewById(R.id.agree_content_tv);
        mCancelTv = view.findViewById(R.id.cancel_action_tv);
        mAgreeTv = view.findViewById(R.id.agree_action_tv);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCancelTv.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        String appName = getContext().getResources().getString(R.string.app_name);
        // The app name is substituted into the "read and agree" string.
        mContentTv.setText(getContext().getResources().getString(R.string.login_read_and_agree, appName));
        initProtocol();
    }

    private void initProtocol() {
        Context context = getContext();
        // The text is the two bracketed titles joined together, which gives each title a span to
        // attach its link to. `mOperator` is passed through unchanged.
        SpanText spanText = ProtocolUtil.getProtocolSpanText(context, ProtocolUtil.getUserPolicy(context) + ProtocolUtil.getPrivacyPolicy(context), mOperator);
        mProtocolTv.setText(spanText);
        // A transparent highlight avoids a coloured flash on tap. `LinkMovementMethod` is what
        // makes the clickable spans respond to touches.
        mProtocolTv.setHighlightColor(getContext().getResources().getColor(R.color.src_trans));
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Cancel only dismisses. The listener is never called for it.
        if (v.getId() == R.id.agree_action_tv) {
            mOnClickListener.onClick(v);
        }
    }
}
