/*
 * Lets the user choose a Wi-Fi path (connectType 1) or a wired path (connectType 0) and then opens
 * the matching next screen, passing on the DeviceSetupInfo from its own intent. Taps on the two
 * layouts set connectType and swap the check marks, and next_tv calls turnPageByType, which checks
 * its preconditions first. When a Bluetooth-exclusive gateway lacks permission or has Bluetooth
 * off, a dialog is shown and mShouldAutoNext is set. A later onResume, or a Bluetooth STATE_ON or
 * STATE_TURNING_ON broadcast, then retries turnPageByType. mStop mutes those broadcasts while the
 * activity is stopped, and onDestroy unregisters the receiver and releases the binding and
 * dialogs.
 */
package com.dalvafen.device.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.NearbyEquipmentPermissionDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35SelectConnectActivity extends BaseActivity{

    @BindView(R2.id.x35_select_connect_wifi_layout)
    ConstraintLayout mConnectWiFiLayout;
    @BindView(R2.id.x35_select_connect_wifi_select_iv)
    ImageView mConnectWiFidSelectIv;
    @BindView(R2.id.x35_select_connect_wired_layout)
    ConstraintLayout mConnectLandLayout;
    @BindView(R2.id.x35_select_connect_wired_select_iv)
    ImageView mConnectLandSelectIv;
    /**
     * Built lazily in onBackPressed and reused on every later back press.
     */
    private CommonTipDialog mExitDialog;

    /**
     * 1 wify连接
     * 0 有线连接
     * */
    private int connectType;
    private Unbinder unbinder;
    private DeviceSetupInfo mSetupInfo;
    private BroadcastReceiver mBleReceiver;
    private X35OpenBluetoothDialog mOpenBleDialog;
    private NearbyEquipmentPermissionDialog mNearbyPermissionDialog;
    /**
     * Set whenever turnPageByType is blocked by a dialog, and consumed once by onResume or a
     * Bluetooth turn-on broadcast to retry automatically.
     */
    private boolean mShouldAutoNext;

    /**
     * True from onStop until the next onResume, and while true the Bluetooth receiver does
     * nothing.
     */
    private boolean mStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x35_select_connect);
        unbinder = ButterKnife.bind(this);
        // initData runs before initEvent, so mSetupInfo is loaded before the receiver can fire and
        // call turnPageByType.
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        setODMColor(null);
    }

    private void initData() {
        // Can be null; the Wi-Fi path still proceeds with a null extra, but checkID rejects the
        // wired path.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initEvent(){
        mBleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A state change during the stop is not replayed here; the retry relies on
                // mShouldAutoNext being handled in onResume.
                if (mStop) {
                    return;
                }
                // The default 0 matches neither case, so an intent without the extra is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                            mOpenBleDialog.dismiss();
                        }
                        // turnPageByType reads the current connectType, so this broadcast advances
                        // whichever path is selected, once a blocked attempt has armed the retry.
                        if (mShouldAutoNext) {
                            mShouldAutoNext = false;
                            turnPageByType();
                        }
                        break;
                    // Treated the same as fully on; turnPageByType still checks the adapter's
                    // enabled state itself before moving on.
                    case BluetoothAdapter.STATE_TURNING_ON:
                        if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                            mOpenBleDialog.dismiss();
                        }
                        if (mShouldAutoNext) {
                            mShouldAutoNext = false;
                            turnPageByType();
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBleReceiver, filter);
    }

    /**
     * Because connectType defaults to 0, pressing next without picking a layout takes the wired
     * path. For example, with connectType 1 and a device that is not a Bluetooth-exclusive
     * gateway, the permission check passes, type becomes QR with Bluetooth pairing on, and
     * X35ConfigWifiActivity opens.
     */
    private void turnPageByType() {
        Intent intent = null;
        if (connectType == 1) {
            if (!checkAddDevicePermission()) {
                return;
            }
            //wifi连接 走蓝牙配网流程
            if (null != mSetupInfo) {
                // These flags change the same object that is sent as the extra, so coming back and
                // choosing wired overwrites useBluePair to false.
                mSetupInfo.setType(DeviceSetupType.QR);
                mSetupInfo.setUseBluePair(true);
            }
            intent = new Intent(X35SelectConnectActivity.this, X35ConfigWifiActivity.class);
        } else {
            // The wired path needs setup info whose EseeId passes DeviceTool.isEseeId; otherwise
            // the tap does nothing and shows no message.
            if (!checkID()) {
                return;
            }
            if (null != mSetupInfo) {
                mSetupInfo.setUseBluePair(false);
            }
            intent = new Intent(X35SelectConnectActivity.this, X35GatewayWiredActivity.class);
        }
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // Starts the screen only when a component resolves for the intent, and otherwise returns
        // silently.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private boolean checkID() {
        return mSetupInfo != null && DeviceTool.isEseeId(mSetupInfo.getEseeId());
    }

    /**
     * All four conditions must hold. A null setup info or a null code extra gives false, and then
     * checkAddDevicePermission lets the flow pass.
     */
    private boolean isMonopolyBluetoothGateWay() {
        //判断是否是独占蓝牙的网关
        return mSetupInfo != null
                && mSetupInfo.isSpecialRemoteProtocolDevice() && mSetupInfo.getCodeExtra() != null
                && mSetupInfo.getCodeExtra().getDeviceType() == 55
                && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch();

    }

    /**
     * Only such gateways are gated. The advertise permission is checked first and the adapter's
     * enabled state second, and each failure shows its own dialog and arms the onResume retry.
     */
    private boolean checkAddDevicePermission() {
        if (isMonopolyBluetoothGateWay()) {
            if(PermissionUtil.isHasBlueToothAdvertisePermission(this)) {
                BluetoothManager bm = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                if (bm != null && bm.getAdapter() != null && bm.getAdapter().isEnabled()) {
                    return true;
                } else {
                    // Set before the dialog appears, so coming back from the enable request or
                    // from settings resumes the flow in onResume.
                    mShouldAutoNext = true;
                    showOpenBleDialog();
                    return false;
                }
            }else {
                mShouldAutoNext = true;
                showNearbyRequestDialog();
                return false;
            }
        }

        return true;
    }

    private void showOpenBleDialog() {
        // The dialog and its listener are created once; later calls only show it again if it is
        // hidden.
        if (null == mOpenBleDialog) {
            mOpenBleDialog = new X35OpenBluetoothDialog(X35SelectConnectActivity.this);
            //默认先弹出开启蓝牙弹窗
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void cancel() {
                    mOpenBleDialog.dismiss();
                }

                @Override
                public void confirm() {
                    // Without the connect permission the confirm tap does nothing and the dialog
                    // stays open. After the request, progress comes from the state broadcast or
                    // the onResume retry.
                    if(PermissionUtil.isHasBlueToothConnectPermission(X35SelectConnectActivity.this)) {
                        Intent btEnableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(btEnableIntent, 2403);
                    }
                }
            });
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }

    private void showNearbyRequestDialog() {
        if(null == mNearbyPermissionDialog) {
            mNearbyPermissionDialog = new NearbyEquipmentPermissionDialog(this);
            mNearbyPermissionDialog.setEnableNearbyDeviceTips(getString(SrcStringManager.SRC_add_ble_scan_permission));
            mNearbyPermissionDialog.setListener(new NearbyEquipmentPermissionDialog.ClickListener() {
                @Override
                public void cancel() {
                    mNearbyPermissionDialog.dismiss();
                }

                @Override
                public void confirm() {
                    // Sends the user to the system permission page; when they come back, onResume
                    // retries because mShouldAutoNext was set.
                    PermissionUtil.gotoPermissionPage(X35SelectConnectActivity.this);
                }
            });
        }
        if(!mNearbyPermissionDialog.isShowing()) {
            mNearbyPermissionDialog.show();
        }
    }


    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @OnClick(R2.id.next_tv)
    protected void nextClick(View view) {
        turnPageByType();
    }

    @OnClick(R2.id.x35_select_connect_wired_layout)
    protected void connectLandLayoutClick(View view) {
        this.connectType = 0;
        // The null checks keep a tap that arrives after unbinding from failing.
        if (mConnectLandSelectIv != null) {
            mConnectLandSelectIv.setVisibility(View.VISIBLE);
        }
        if (mConnectWiFidSelectIv != null) {
            mConnectWiFidSelectIv.setVisibility(View.GONE);
        }

    }

    @OnClick(R2.id.x35_select_connect_wifi_layout)
    protected void connectWiFiLayoutClick(View view) {
        connectType = 1;
        if (mConnectLandSelectIv != null) {
            mConnectLandSelectIv.setVisibility(View.GONE);
        }
        if (mConnectWiFidSelectIv != null) {
            mConnectWiFidSelectIv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R2.id.cancel_tv)
    protected void onClickCancel(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The dialog is built once and made non-cancelable, so only its buttons close it. Confirm
        // calls backToMain(1, false, 0), and cancel adds nothing.
        if (null == mExitDialog) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean confirmed) {
                }
            });
            mExitDialog.setContentMargins(30f, 25f, 30f, 25f);
        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStop = false;
        // The flag is cleared before retrying because a retry that is blocked again sets it anew
        // along with showing its dialog.
        if(mShouldAutoNext) {
            mShouldAutoNext = false;
            turnPageByType();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is nulled after unregistering so it is never unregistered twice.
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
        // After unbind the @BindView fields are null, which is why the click handlers null-check
        // the icons.
        if(null != unbinder) {
            unbinder.unbind();
        }
        if(null != mOpenBleDialog) {
            if(mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }

        if(null != mNearbyPermissionDialog) {
            if(mNearbyPermissionDialog.isShowing()) {
                mNearbyPermissionDialog.dismiss();
            }
            mNearbyPermissionDialog = null;
        }
    }
}
