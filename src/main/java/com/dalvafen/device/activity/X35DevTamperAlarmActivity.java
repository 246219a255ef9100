/*
 * Asks the user, during device setup, whether to turn on the device's tamper alarm. Tapping open
 * connects to the device described by the setup info from the intent. Once connected, it builds a
 * temporary device from that info and sends a setting session that enables the alarm. The
 * session's result, or any connect failure or timeout, ends the flow through backToMain. Ignoring
 * ends setup without sending anything, and back or cancel first asks for confirmation through a
 * reusable dialog. The connect task and the exit dialog are kept in fields so onDestroy can
 * release them.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevTamperAlarmActivity extends BaseActivity {

    private static final String TAG = "X35DevTamperAlarmActivity";

    @BindView(R2.id.consumer_tv)
    TextView mConsumerTv;
    @BindView(R2.id.content_tv)
    TextView mContentTv;
    @BindView(R2.id.open_tv)
    TextView mOpenTv;
    @BindView(R2.id.ignore_tv)
    TextView mIgnoreTv;

    /**
     * Setup details passed in by the caller; both the connection and the temporary device are
     * built from it.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Created on the first back press and reused afterwards; cleared in onDestroy.
     */
    private CommonTipDialog mExitDialog;
    /**
     * Created lazily on the first open tap and kept, so later taps reuse it instead of building a
     * second task.
     */
    private BaseTask mConnectTask;
    /**
     * Temporary device built from mSetupInfo after connecting; once set it is never rebuilt, so
     * later task changes reuse the same instance.
     */
    private DeviceWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_x35_tamper_alarm);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // Without setup info there is nothing to connect to, so the activity finishes; onCreate
        // still goes on to initView, which only sets texts.
        if (mSetupInfo == null) {
            finish();
        }
    }

    private void initView() {
        // Binding must come before the text calls below, which would otherwise hit unset fields.
        ButterKnife.bind(this);
        setODMColor(null);
        mConsumerTv.setText(SrcStringManager.SRC_message_demoli_alarm);
        mContentTv.setText(SrcStringManager.SRC_add_turnon_burglar_alarm);
        mOpenTv.setText(SrcStringManager.SRC_open);
        mIgnoreTv.setText(SrcStringManager.SRC_add_Dont_turn_on);
    }

    private void initEvent() {
        if (mSetupInfo == null) {
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is built and configured only once; later back presses just show it again if
        // it is hidden.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            // Not cancelable and not closed by outside touches, so back presses and taps beside
            // the dialog leave it open.
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);

            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    backToMain(1, false, 0);
                }

                @Override
                public void dismiss(boolean confirmed) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @OnClick(R2.id.cancel_tv)
    protected void onClickCancel(View view) {
        // Cancel shares the back-press path, so both show the same confirmation.
        onBackPressed();
    }

    @OnClick(R2.id.open_tv)
    protected void onClickOpen(View view) {
        // The callback is attached only once, when the task is created; every failure path
        // dismisses loading and leaves with the anomaly-alarm failure message.
        if (mConnectTask == null) {
            mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2,
                    20000);
            mConnectTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object arg1, long timeout) {
                    dismissLoading();
                    backToMain(1, true,
                            SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                    return true;
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object arg1, boolean lastResult) {
                    // Once connected, a temporary device is built and the alarm setting is sent.
                    // If the connection or either step fails, setup ends with the failure message.
                    // Otherwise loading stays up until the device answers in sendProtocol2Dev's
                    // listener.
                    genDeviceWrapper();
                    if (!lastResult || mWrapper == null) {
                        dismissLoading();
                        backToMain(1, true,
                                SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                    } else {
                        if (!sendProtocol2Dev()) {
                            dismissLoading();
                            backToMain(1, true,
                                    SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                        } else {
                            showLoading();
                        }
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object arg1) {
                    dismissLoading();
                    backToMain(1, true,
                            SrcStringManager.SRC_devicelist_anomaly_alarm_failed, false);
                }
            });
        }
        // Skips exec while a connection is already in progress, so repeated taps only show loading
        // again instead of connecting twice.
        if (!mConnectTask.isRunning()) {
            mConnectTask.exec(0L, mSetupInfo, false, true);
        }
        showLoading();
    }

    @OnClick(R2.id.ignore_tv)
    protected void onClickIgnore(View view) {
        // Ignoring skips the alarm setting entirely and ends setup, passing 0 where the failure
        // paths pass a message resource.
        backToMain(1, true, 0);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    private void genDeviceWrapper() {
        // Builds the device only when setup info exists and no wrapper was made yet, so calling
        // this on each task change builds at most one device.
        if (mSetupInfo != null && mWrapper == null) {
            DeviceInfo info = new DeviceInfo();
            info.setEseeid(mSetupInfo.getEseeId());
            info.setTutkid(mSetupInfo.getTutkId());
            // System is set to TUTK only when a TUTK id is present; an empty or null id leaves it
            // as an empty string.
            info.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "TUTK" : "");
            info.setDevice_user(mSetupInfo.getDeviceUser());
            info.setDevice_password(mSetupInfo.getDevicePassword());
            // The verify value is computed by DeviceDBDataServer from the current time, the device
            // user and the setup password.
            info.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getDevice_user(), mSetupInfo.getDevicePassword()));
            info.setChannel_count(mSetupInfo.getChannelCount());
            info.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
            // The result may be null, which onTaskChanged treats as a failure.
            mWrapper = DeviceListManager.getDefault().createTemporaryDevice(info);
        }
    }

    /**
     * Returns true only when the session is committed with result 0, and false when there is no
     * wrapper or commit reports anything else; the device's reply arrives later in the listener.
     */
    private boolean sendProtocol2Dev() {
        if (mWrapper == null) {
            return false;
        }
        return mWrapper.getDevice().getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableTamperAlarm(true)
                .enableChannelSetting(0)
                .skipMatchExistsGettingField()
                .addListener((device, type, sessionResult, callbackSession) -> {
                    // Handling is posted to the UI thread and skipped if the activity is already
                    // finishing by then.
                    runOnUiThread(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        // A type of 0 counts as success: errorRes stays 0 and the last argument is
                        // true. Any other type, for example 3, sets the failure message and makes
                        // the last argument false.
                        int errorRes = 0;
                        if (type != 0) {
                            errorRes = SrcStringManager.SRC_devicelist_anomaly_alarm_failed;
                        }
                        backToMain(1, true, errorRes, errorRes <= 0);
                    });
                })
                .commit() == 0;
    }
}
