/*
 * Explains what to do when no verification code arrives. Its extra buttons depend on the integer
 * "action_type" extra, which onCreate reads once into mActionType. onCreate inflates and binds the
 * views, sets the title, then shows or hides the two buttons. The action button's click later
 * reads the same mActionType to choose between opening the main screen and going back to password
 * login. Back and "know it" only finish the screen.
 */
package com.dalvafen.modulelogin.business.tip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.bravora.commonutils.helper.ApplicationHelper;

import java.util.Locale;

public class VerifyCodeTipActivity extends BaseActivity {
    @BindView(R2.id.verify_code_tip_title)
    TextView mTitleTv;
    @BindView(R2.id.know_it_tv)
    TextView mKnowItTv;
    @BindView(R2.id.action_tv)
    TextView mActionTv;

    /**
     * -1 is also the default when the extra is missing, and it falls into the branch that hides
     * both buttons.
     */
    private int mActionType = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_tip);
        ButterKnife.bind(this);
        // The question mark is appended in code, so the string resource holds the title without
        // it.
        mTitleTv.setText(getString(R.string.login_No_verifica_received) + "?");

        mActionType = getIntent().getIntExtra("action_type", -1);
        // Types 2 and 4 show the "know it" and action buttons, with the action labelled "bind
        // later" or "password login". Every other type hides both.
        if (mActionType == 2 || mActionType == 4) {
            mKnowItTv.setVisibility(View.VISIBLE);
            mActionTv.setVisibility(View.VISIBLE);
            mActionTv.setText(mActionType == 2 ? R.string.login_bind_later : R.string.login_psw_login);
        } else {
            mKnowItTv.setVisibility(View.GONE);
            mActionTv.setVisibility(View.GONE);
        }

        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.common_title_back_iv).setRotation(180);
        }
        setStatusBar();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }


    @OnClick(R2.id.common_title_back_iv)
    void onClickBack(View view) {
        finish();
    }

    @OnClick(R2.id.know_it_tv)
    void onKnowItClick(View view) {
        finish();
    }

    @OnClick(R2.id.action_tv)
    void onPswLoginClick(View view) {
        // Both branches first finish every open activity through ApplicationHelper and then start
        // the next screen. For type 2 nothing starts if the main activity cannot be resolved,
        // since goMainActivity then skips it.
        if (mActionType == 2) {
            ApplicationHelper.getInstance().finishAllActivity();
            LoginActivityUtils.goMainActivity(this);
        } else if (mActionType == 4) {
            ApplicationHelper.getInstance().finishAllActivity();
            // Single-top plus clear-top reuses an existing login screen instead of stacking a new
            // one, and login_type 0 is passed to it. Any other action type does nothing here, but
            // its button is hidden in that case.
            Router.build("com.dalvafen.modulelogin.business.MainLoginActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .with("login_type", 0)
                    .go(VerifyCodeTipActivity.this);
        }
    }
}
