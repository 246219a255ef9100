/*
 * Splash placement that adds a full-screen overlay, hidden at first, with a skip label wired to
 * the base class's next-step handshake. Tapping the label cancels any running countdown, sets
 * mIsClickSkip and calls tryToGoNextStep(). The inner countdown timer writes the remaining seconds
 * onto the label and, when it runs out, takes the same path unless a skip already happened, so
 * dismissal is requested at most once. load() is overridden to do nothing, so no base timeout
 * check is scheduled from here.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.bravora.modulesrc.SrcStringManager;

public class AdMobSplashAD extends BaseSplashAD{
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    private View mView;
    private TextView mSkipTv;
    private boolean mIsClickSkip;
    private MyCountDown mCountDown;

    public AdMobSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);

        // Inflated with no parent; the layout params are supplied when the view is attached to the
        // activity.
        mView = LayoutInflater.from(context).inflate(R.layout.activity_admob, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Kept hidden after attaching, so the overlay does not cover the screen until something
        // makes it visible.
        mView.setVisibility(View.GONE);
        ((Activity)context).addContentView(mView, params);

        // Must run after addContentView, because initView looks up the skip label on the activity
        // and only finds it once the overlay is attached.
        initView();
    }

    private void initView() {
        // Casts the context to Activity, so this placement only works when created with an
        // Activity context.
        mSkipTv = ((Activity)getContext()).findViewById(R.id.skip_tv);
        mSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDown != null) {
                    mCountDown.cancel();
                }
                // Setting the flag first stops the timer's onFinish from requesting the next step
                // a second time.
                mIsClickSkip = true;
                tryToGoNextStep();
            }
        });
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class MyCountDown extends CountDownTimer {

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds to the nearest second, for example 4400 ms gives 4 and 4600 ms gives 5.
            int second = Math.round(millisUntilFinished / 1000.0f);
            mSkipTv.setText(String.format(getContext().getResources().getString(SrcStringManager.SRC_splash_skip) + " %d", second));
        }

        @Override
        public void onFinish() {
            // Skips advancing if the user already tapped skip, so tryToGoNextStep is reached only
            // once per countdown.
            if (!mIsClickSkip) {
                mIsClickSkip = true;
                tryToGoNextStep();
            }
        }
    }
}
