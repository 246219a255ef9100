/*
 * Shows a SIM-card setup instruction page and makes the user tick a confirmation box before moving
 * on. A tap on check_ll toggles mCheckIv's selected state together with its image. next_tv starts
 * X35ConnectVirtualDeviceActivity with the setup info and a physical-card flag, or, when the box
 * is unticked, shakes the check row while tinting it as a warning. mShakeAnimator is shared
 * between the click handler and onDestroy, which cancels a shake that is still running.
 */
package com.dalvafen.device.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.AnimatorTool;
import com.bravora.modulesrc.SrcStringManager;

public class X35UseOwnCardActivity extends BaseActivity {

    @BindView(R2.id.src_device_tv_content)
    TextView mContentTv;
    @BindView(R2.id.next_tv)
    TextView mNextTv;
    @BindView(R2.id.check_ll)
    LinearLayout mCheckLl;
    @BindView(R2.id.check_iv)
    ImageView mCheckIv;
    @BindView(R2.id.remind_tv)
    TextView mRemindTv;

    private DeviceSetupInfo mSetupInfo;
    /**
     * Holds the latest shake, so a second shake never starts while one is running.
     */
    private Animator mShakeAnimator;

    private static final String TAG = "X35UseOwnCardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x35_device_activity_use_own_card);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initEvent() {
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // finish only schedules the close, so initView and initEvent still run in this onCreate
        // even with no setup info.
        if (mSetupInfo == null) {
            finish();
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_SIM_card_configuration));
        bindBack();
        mContentTv.setText(SrcStringManager.SRC_add_SIM_restart_button_light_flashes_stays);
        mRemindTv.setText(SrcStringManager.SRC_add_SIM_card_restarted);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShakeAnimator != null) {
            if (mShakeAnimator.isRunning()) {
                mShakeAnimator.cancel();
            }
            mShakeAnimator = null;
        }
    }

    @OnClick(R2.id.next_tv)
    protected void clickNext(View view) {
        // mCheckIv's selected flag is the only record of the user's confirmation.
        if (!mCheckIv.isSelected()) {
            shakeAnimator();
            return;
        }
        Intent intent = new Intent(X35UseOwnCardActivity.this, X35ConnectVirtualDeviceActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.putExtra("bundle_physical_card", true); // 实体卡
        // Both clear flags are added, so the activities stacked above the new screen are not kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R2.id.check_ll)
    protected void clickCheck(View view) {
        // The image and the selected flag are always changed together, so the image shows the
        // state clickNext reads.
        if (mCheckIv.isSelected()) {
            mCheckIv.setImageResource(R.mipmap.selectbox_default);
            mCheckIv.setSelected(false);
        } else {
            mCheckIv.setImageResource(R.mipmap.selectbox_select);
            mCheckIv.setSelected(true);
        }
    }

    private void shakeAnimator() {
        // A tap during a running shake is ignored rather than restarting the animation.
        if (mShakeAnimator != null && mShakeAnimator.isRunning()) {
            return;
        }
        mShakeAnimator = AnimatorTool.shakeAnimator(mCheckLl, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The isFinishing guards keep the callbacks from changing views of an activity
                // that is closing.
                if (isFinishing()) {
                    return;
                }
                mCheckIv.setImageResource(R.mipmap.selectbox_alarm);
                mRemindTv.setTextColor(getResources().getColor(R.color.src_text_c67));
                // Disabling the row stops a tick during the shake, which onAnimationEnd would
                // otherwise overwrite with the unticked image while selected stayed true.
                mCheckLl.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing()) {
                    return;
                }
                // Restoring the unticked image is right because a shake only starts when the box
                // is unticked and the row stays disabled until the shake ends.
                mCheckIv.setImageResource(R.mipmap.selectbox_default);
                mRemindTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                mCheckLl.setEnabled(true);
            }
        });
    }
}
