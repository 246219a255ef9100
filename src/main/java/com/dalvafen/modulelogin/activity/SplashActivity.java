package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;
import com.dalvafen.modulelogin.R;

public class SplashActivity extends AppCompatActivity {

    public static final int SHOW_ADV_MILLS_TIME = 5000;
    private static final int SHOW_SPLASH_MILLS_TIME = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mHandler.postDelayed(this::goNext, SHOW_SPLASH_MILLS_TIME);
    }

    private void goNext() {
        if (TextUtils.isEmpty(UserCache.getInstance().getAccessToken())) {
            Router.build("com.dalvafen.modulelogin.business.MainLoginActivity").go(this);
        } else {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity").go(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
