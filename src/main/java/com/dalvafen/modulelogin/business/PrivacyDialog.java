/*
 * Shows a privacy consent dialog that can't be cancelled. Its texts come from SrcStringManager
 * resources, and its policy paragraph carries tappable links built by ProtocolUtil. ButterKnife
 * binds the view fields in onCreate, so they can be used only after that. Each of the two buttons
 * dismisses the dialog and then reports to the caller's listener, with BUTTON_NEGATIVE for reject
 * and BUTTON_POSITIVE for agree.
 */
package com.dalvafen.modulelogin.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.bravora.modulesrc.SrcStringManager;

public class PrivacyDialog extends AlertDialog {
    private final OnClickListener mOnClickListener;
    @BindView(R2.id.agree)
    TextView agree;
    @BindView(R2.id.reject)
    TextView reject;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.tvLast)
    TextView tvLast;

    @BindView(R2.id.tvFirst)
    TextView tvFirst;

    @BindView(R2.id.tvSecond)
    TextView tvSecond;

    public PrivacyDialog(@NonNull Context context, OnClickListener mOnClickListener) {
        super(context);
        this.mOnClickListener = mOnClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_private_dialog);
        // Binding has to come after setContentView, because the views exist only once the layout
        // is inflated; initView and initClickListener below rely on the bound fields.
        ButterKnife.bind(this);
        // Back presses and outside taps don't close the dialog, so the user has to choose one of
        // the two buttons.
        setCancelable(false);
        initView();
        getWindow().setBackgroundDrawableResource(R.drawable.shape_private);
        initClickListener();
    }

    private void initClickListener() {
        reject.setOnClickListener(v -> {
            reject.setSelected(true);
            agree.setSelected(false);
            dismiss();
            // The listener is called after dismiss, so the dialog is already closing when the
            // caller reacts.
            mOnClickListener.onClick(PrivacyDialog.this, DialogInterface.BUTTON_NEGATIVE);
        });
        agree.setOnClickListener(v -> {
            reject.setSelected(false);
            agree.setSelected(true);
            dismiss();
            mOnClickListener.onClick(PrivacyDialog.this, DialogInterface.BUTTON_POSITIVE);
        });
    }

    private void initView() {
        title.setText(SrcStringManager.SRC_cloud_tips_cozy);
        setPrivateContent(content);
        tvFirst.setText(SrcStringManager.SRC_login_explain_1);
        tvSecond.setText(SrcStringManager.SRC_login_explain_2);
        tvLast.setText(SrcStringManager.SRC_login_explain_agree);
        reject.setText(SrcStringManager.SRC_login_explain_refuse);
        agree.setText(SrcStringManager.SRC_register_useApplyAgree);
        // Agree starts selected, so it shows as the default choice until a button is pressed.
        reject.setSelected(false);
        agree.setSelected(true);
    }

    private void setPrivateContent(TextView content) {
        String text = getContext().getString(SrcStringManager.SRC_login_Eseecloud_Privacy_Policy);
        CharSequence charSequence = ProtocolUtil.getProtocolSpanText(getContext(), text);
        content.setText(charSequence);
        // LinkMovementMethod makes the link spans respond to taps; without it they would show but
        // not react.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
