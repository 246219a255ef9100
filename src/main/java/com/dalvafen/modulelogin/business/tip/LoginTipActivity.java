/*
 * Shows a static login tip screen whose back arrow and "know it" button both just close it; the
 * layout is inflated before ButterKnife.bind so the click handlers can find their views, and the
 * status and navigation bars share one color.
 */
package com.dalvafen.modulelogin.business.tip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;

import java.util.Locale;

public class LoginTipActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_tip);
        ButterKnife.bind(this);
        // In right-to-left locales the back arrow is turned 180 degrees so it points toward the
        // start of the reading direction.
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
}
