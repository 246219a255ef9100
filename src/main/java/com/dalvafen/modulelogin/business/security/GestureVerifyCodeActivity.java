package com.dalvafen.modulelogin.business.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.event.VerifyEvent;

import java.util.UUID;

/**
 * The human check before a verification code is sent: the user slides the block to the end of
 * the track. Passing posts VerifyEvent.EVENT_REQUEST_SMS with a ticket (String) and the type the
 * screen was started with (int), then closes; the screen that started it requests the code.
 * Cancelling posts EVENT_REQUEST_CANCEL. Shown over the starting screen, which stays resumed
 * behind it (dialog theme), so its VerifyEvent listener is still registered.
 *
 * Types: 0 registration, 1 password reset, 2 phone binding, 4 SMS login.
 */
public class GestureVerifyCodeActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "verify_type";
    /** The slide counts when released this close to the end of the track. */
    private static final int PASS_TOLERANCE = 3;

    private int mType;
    private boolean mDone;

    private SeekBar mSlider;
    private TextView mResultTv;

    public static void startActivity(Activity activity, int type) {
        activity.startActivity(newIntent(activity, type));
    }

    public static void startActivity(Fragment fragment, int type) {
        fragment.startActivity(newIntent(fragment.requireContext(), type));
    }

    private static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, GestureVerifyCodeActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify_code);
        setFinishOnTouchOutside(false);
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (mType == 0) {
            ANSPageTitleTool.getInstance().addPageByObjName(this, "_reg");
        } else if (mType == 1) {
            ANSPageTitleTool.getInstance().addPageByObjName(this, "_pwd");
        }

        mResultTv = findViewById(R.id.gesture_result_tv);
        mSlider = findViewById(R.id.gesture_slider_sb);
        mSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mResultTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSlideReleased(seekBar.getProgress());
            }
        });
        findViewById(R.id.gesture_cancel_tv).setOnClickListener(v -> cancel());
    }

    private void onSlideReleased(int progress) {
        if (progress >= mSlider.getMax() - PASS_TOLERANCE) {
            pass();
        } else {
            mSlider.setProgress(0);
            mResultTv.setText(R.string.base_gesture_failed);
            mResultTv.setVisibility(View.VISIBLE);
        }
    }

    private void pass() {
        if (mDone) {
            return;
        }
        mDone = true;
        String ticket = UUID.randomUUID().toString();
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_SMS, ticket, mType);
        finish();
    }

    private void cancel() {
        if (mDone) {
            return;
        }
        mDone = true;
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_REQUEST_CANCEL, mType);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
