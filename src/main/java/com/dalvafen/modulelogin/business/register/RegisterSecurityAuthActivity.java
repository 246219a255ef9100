/*
 * Adapts the shared security-auth screen for account registration. The protocol area is shown, and
 * the account field and hint switch between phone-only and phone-or-email depending on
 * CountryUtil.isInChina. Title, label, button text and action type 0 are supplied to the base
 * class. The screen creates the RegisterVerifyCodeViewModel that performs the request. On error
 * code 3207 it opens the account-exists dialog before the base error handling runs.
 */
package com.dalvafen.modulelogin.business.register;

import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.security.SecurityAuthActivity;
import com.dalvafen.modulelogin.util.CountryUtil;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.utils.ANSPageTitleTool;

public class RegisterSecurityAuthActivity extends SecurityAuthActivity<RegisterVerifyCodeViewModel> {

    @Override
    protected void initView() {
        // The base setup runs first, so the visibility and edit-type changes below override
        // whatever it applied.
        super.initView();
        mProtocolGroup.setVisibility(View.VISIBLE);
        // This branch matches hintStringId: the China case restricts the field to phone input, and
        // every other locale takes free text for a phone number or email.
        if (CountryUtil.isInChina(this)) {
            mJALoginEditText.setEditType(JALoginEditText.EditType.PHONE);
        } else {
            mJALoginEditText.setEditType(JALoginEditText.EditType.NORMAL);
        }
        initProtocol();
    }

    @Override
    protected void initData() {
        super.initData();
        ANSPageTitleTool.getInstance().addPageByObjName(this);
    }

    private void initProtocol() {
        // The agreement prefix is followed by the user policy and privacy policy strings, and
        // ProtocolUtil turns the combined text into spans.
        String fullPrivacyUrl = getString(R.string.login_read_agree_follow)
                + ProtocolUtil.getUserPolicy(this) + ProtocolUtil.getPrivacyPolicy(this);
        SpanText spanText = ProtocolUtil.getProtocolSpanText(this, fullPrivacyUrl);
        mProtocolTv.setText(spanText);
        // A transparent highlight keeps a tapped link from showing a coloured background, and
        // LinkMovementMethod is what lets the clickable spans receive taps.
        mProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());//点击事件
    }

    @Override
    protected RegisterVerifyCodeViewModel initViewModel() {
        // A provider scoped to this activity returns the same view model instance across
        // configuration changes.
        return new ViewModelProvider(this).get(RegisterVerifyCodeViewModel.class);
    }

    @Override
    protected void onVerifyCodeError(int errorCode) {
        // Only 3207 gets the extra dialog; the base handler below still runs for every code,
        // including 3207.
        if (errorCode == 3207) {
            showAccountExistDialog(false);
        }
        super.onVerifyCodeError(errorCode);
    }

    @Override
    protected int titleStringId() {
        return R.string.login_account_registra;
    }

    @Override
    protected int actionType() {
        return 0;
    }

    @Override
    protected int editLabelStringId() {
        return R.string.account;
    }

    @Override
    protected int hintStringId() {
        if (CountryUtil.isInChina(this)) {
            return R.string.login_enter_phone_number;
        }
        return R.string.login_enter_phone_email;
    }

    @Override
    protected int okButtonStringId() {
        return R.string.register;
    }

    @Override
    protected void onDestroy() {
        // The exit log is uploaded before the base teardown runs.
        uploadAnsExitLog();
        super.onDestroy();
    }
}
