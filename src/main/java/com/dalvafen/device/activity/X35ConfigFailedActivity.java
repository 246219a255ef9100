/*
 * Shows the screen that follows a failed network configuration. It picks which failure reasons and
 * buttons appear from the intent extras and from the DeviceSetupInfo passed under
 * "INTENT_SETUP_INFO". onCreate reads the extras and uploads a failure log, then binds the views
 * and adjusts the layout. The click handlers route on to a help page, the Wi‑Fi config page, the
 * power-on step with a possibly switched config mode, the scan page, or the support chat.
 * mSetupInfo is changed in place (config mode, Bluetooth flag) before it is forwarded, so later
 * pages see those changes. Pressing back asks for confirmation before leaving the add flow.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 配网失败后页面
 */
public class X35ConfigFailedActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; any boolean extra the caller leaves out defaults to
     * false.
     */
    public static final String EXTRA_PWD_ERROR = "pwdError";
    public static final String EXTRA_NET_TIME_OUT = "timeout";
    public static final String EXTRA_ERROR_MSG = "error_msg";
    /**
     * Read as a boolean: when true, initView takes the plain fallback layout and the help routing
     * skips the 4G help page even for 4G-capable devices.
     */
    public static final String EXTRA_FROM_PAGE = "from_page";
    private static final String TAG = "X35ConfigFailedActivity";

    @BindView(R2.id.dev_tv_cancel)
    TextView mHelpTv;

    @BindView(R2.id.dev_tv_hear)
    TextView mHearTv;

    @BindView(R2.id.dev_tv_one_failed_reason_less_text)
    TextView mReason1Tv;

    @BindView(R2.id.dev_tv_two_failed_reason_less_text)
    TextView mReason2Tv;

    @BindView(R2.id.dev_tv_three_failed_reason_less_text)
    TextView mReason3Tv;

    @BindView(R2.id.dev_tv_secondary_failed_re_add)
    TextView mOtherWayTv;

    @BindView(R2.id.dev_tv_contact_em)
    TextView mContactTv;

    @BindView(R2.id.dev_v_divider)
    View mDividerView;

    @BindView(R2.id.dev_nsv_reason_items)
    NestedScrollView mFirstReasonNsv;

    @BindView(R2.id.dev_tv_sec_failed_re_add)
    TextView mFirstFailedReAddTv;

    @BindView(R2.id.dev_ll_failed_check_contact)
    LinearLayout mReFailedLl;

    @BindView(R2.id.dev_tv_reason_one)
    TextView mReFailedReasonTv;

    @BindView(R2.id.dev_tv_one_failed_reason_text)
    TextView mReFailedReason1Tv;

    @BindView(R2.id.dev_tv_two_failed_reason_text)
    TextView mReFailedReason2Tv;

    /**
     * Setup state handed over by the previous page and forwarded to every next page. When it is
     * null, initView keeps the default texts and skips all device-specific changes.
     */
    private DeviceSetupInfo mSetupInfo;
    private boolean isPwdError;
    private boolean isNetTimeOut;
    private boolean isFromConfirmPage;
    private String errorMsg;
    /**
     * Created on the first back press and reused for later presses; dismissed and released in
     * onDestroy.
     */
    private CommonTipDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_x35_config_failed);
        // Must run before initView, which reads the flags and mSetupInfo set here; it also uploads
        // the failure log once for each creation of this page.
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    private void initData() {
        // The same key is used on every outgoing intent, so the next page receives this same setup
        // object.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        isPwdError = getIntent().getBooleanExtra(EXTRA_PWD_ERROR, false);
        isNetTimeOut = getIntent().getBooleanExtra(EXTRA_NET_TIME_OUT, false);
        errorMsg = getIntent().getStringExtra(EXTRA_ERROR_MSG);
        isFromConfirmPage = getIntent().getBooleanExtra(EXTRA_FROM_PAGE, false);
        // An absent error message is logged as "[unknown]" inside recordLogAndUpload.
        recordLogAndUpload(mSetupInfo, errorMsg);
    }

    private void initView() {
        // Binding must happen before any view field is touched below.
        ButterKnife.bind(this);
        setODMColor(null);
        // Default texts for the first-failure layout; the capability branches below override or
        // hide them.
        mHearTv.setText(SrcStringManager.SRC_add_select_error_voice_hear);
        mReason1Tv.setText(SrcStringManager.SRC_add_Wireless_connection_failed);
        mReason2Tv.setText(SrcStringManager.SRC_add_Network_configuration_failed);
        mReason3Tv.setVisibility(View.GONE);
        mOtherWayTv.setText(SrcStringManager.SRC_add_Switch_network_configuration_method);
        // The repeated-failure title shows a password error only when that flag was passed; every
        // other case shows the timeout text.
        if (isPwdError) {
            mReFailedReasonTv.setText(SrcStringManager.SRC_devicelist_device_password_error);
        } else {
            mReFailedReasonTv.setText(SrcStringManager.SRC_add_network_connection_timeout);
        }

        // Without setup info nothing device-specific can be decided, so the defaults above stay.
        if (mSetupInfo == null) {
            return;
        }
        // Device type 55 never shows the help button.
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 55) {
            if (mHelpTv != null) {
                mHelpTv.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            // The support check answers through a callback that may not run on the UI thread. The
            // page can also finish meanwhile, so isFinishing is checked before and after switching
            // to the UI thread.
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mSetupInfo.getEseeId(), isSupported->{
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(()->{
                    if (isFinishing()) {
                        return;
                    }
                    if (isSupported) {
                        // The divider appears only when the help button is also visible, so a
                        // hidden help button leaves no lone divider.
                        if (mHelpTv != null && mHelpTv.getVisibility() == View.VISIBLE) {
                            mDividerView.setVisibility(View.VISIBLE);
                        }
                        ((View)mContactTv.getParent()).setVisibility(View.VISIBLE);
                        // With the contact row shown, the help button is pushed to the end of its
                        // FrameLayout.
                        FrameLayout.LayoutParams helpParams = (FrameLayout.LayoutParams)mHelpTv.getLayoutParams();
                        helpParams.gravity = Gravity.END;

                    }
                });
            });
        }

        // Bluetooth-capable devices take this branch first, before the pre-connected, password and
        // timeout checks.
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
            // For type 55 the page jumps straight to the repeated-failure layout with a single
            // reason, chosen by whether Bluetooth pairing was in use.
            if (mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                mReFailedReason2Tv.setVisibility(View.GONE);
                if (mSetupInfo != null && mSetupInfo.isUseBluePair()){
                    mReFailedReason1Tv.setText(SrcStringManager.SRC_Addevice_check_phone_network);
                } else {
                    mReFailedReason1Tv.setText(SrcStringManager.SRC_add_check_network_cable_status);
                }
                mOtherWayTv.setVisibility(View.GONE);
                mFirstReasonNsv.setVisibility(View.GONE);
                mFirstFailedReAddTv.setVisibility(View.GONE);
                mReFailedLl.setVisibility(View.VISIBLE);
            } else {
                // Other Bluetooth devices keep the first-failure layout but relabel the switch
                // button as scanning a code.
                mOtherWayTv.setText(SrcStringManager.SRC_add_by_scanning_code);
                mReFailedReason1Tv.setText(SrcStringManager.SRC_add_keep_bluetooth_on_device);
                mReFailedReason2Tv.setText(getString(SrcStringManager.SRC_adddevice_fail_view_help_2));
            }
        } else if (mSetupInfo.getConnectHelper().isPreConnected() || isPwdError || isNetTimeOut) {
            // The plain layout is used when arriving from the confirm page, without code extras,
            // or when the device has neither 4G nor APN QR pairing ability.
            if (isFromConfirmPage || mSetupInfo.getCodeExtra() == null
                    || (!mSetupInfo.getCodeExtra().hasAbility4G() && !mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch())) {
                mReFailedReason1Tv.setVisibility(View.GONE);
                mReFailedReason2Tv.setText(getString(SrcStringManager.SRC_adddevice_fail_view_help_2));
                mOtherWayTv.setVisibility(View.GONE);
                mFirstReasonNsv.setVisibility(View.GONE);
                mFirstFailedReAddTv.setVisibility(View.GONE);
                mReFailedLl.setVisibility(View.VISIBLE);
            } else {// 4G设备的失败原因
                // 4G devices list three reasons (SIM, signal, platform), each of which opens the
                // 4G help page through onClickReasonText.
                mReason1Tv.setText(SrcStringManager.SRC_add_SIM_not_checked);
                mReason2Tv.setText(SrcStringManager.SRC_add_Poor_4G_signal_failed);
                mReason3Tv.setText(SrcStringManager.SRC_add_Platform_online_failed);
                mReason3Tv.setVisibility(View.VISIBLE);
                mOtherWayTv.setVisibility(View.GONE);
                mReFailedLl.setVisibility(View.GONE);
                mFirstFailedReAddTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Default case: only the first repeated-failure reason text changes.
            mReFailedReason1Tv.setText(getString(SrcStringManager.SRC_adddevice_fail_view_help_2));
        }

        // 每失败两次时显示再次失败的提示
        if (mSetupInfo.getConfigFailedCount() > 0 && mSetupInfo.getConfigFailedCount() % 2 == 0) {
            mFirstReasonNsv.setVisibility(View.GONE);
            mFirstFailedReAddTv.setVisibility(View.GONE);
            mReFailedLl.setVisibility(View.VISIBLE);
            // The switch-mode button is also hidden when switching is not possible; see
            // shouldHideChangeModeAdd.
            if (shouldHideChangeModeAdd()) {
                mOtherWayTv.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {

    }

    @OnClick(R2.id.dev_iv_photo_title)
    protected void onClickCancel(View view) {
        // The back arrow goes through onBackPressed, so it gets the same exit confirmation as the
        // system back key.
        onBackPressed();
    }

    /**
     * 帮助
     */
    @OnClick(R2.id.dev_tv_cancel)
    protected void onClickHelp(View view) {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/5");
        Intent helpIntent = buildHelpIntentWithInfo();
        // The activity is started only when the intent resolves to one, so a missing target does
        // nothing.
        if (helpIntent != null && helpIntent.resolveActivity(getPackageManager()) != null) {
            this.startActivity(helpIntent);
        }
    }

    /**
     * 联系我们
     */
    @OnClick(R2.id.dev_tv_contact_em)
    protected void onClickContact(View view) {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/6");
        String eseeId = mSetupInfo.getEseeId();
        // Without a device id there is nothing to open, so the click is ignored.
        if (TextUtils.isEmpty(eseeId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("esee_id", eseeId);
        // The chat page is reached through Router by class name, with the device id passed both as
        // a direct extra and inside a nested bundle.
        Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                .with("go_uri", "HelpCenter_Chat")
                .with("esee_id", eseeId)
                .with("is_on_line_service", true)
                .with("extra_bundle", bundle)
                .go(this);
    }

    /**
     * 失败解决方案1
     */
    @OnClick(R2.id.dev_tv_one_failed_reason_less_text)
    protected void onReasonOneClick(View view) {
        onClickReasonText(view, 1);
    }

    /**
     * 失败解决方案2
     */
    @OnClick(R2.id.dev_tv_two_failed_reason_less_text)
    protected void onReasonTwoClick(View view) {
        onClickReasonText(view, 2);
    }

    /**
     * 失败解决方案3
     */
    @OnClick(R2.id.dev_tv_three_failed_reason_less_text)
    protected void onReasonOThreeClick(View view) {
        onClickReasonText(view, 3);
    }

    /**
     * Devices with 4G or APN QR ability open the 4G help page for the tapped reason (1 to 3). All
     * others log the click and return to the Wi‑Fi config page with the config mode left as it is.
     */
    protected void onClickReasonText(View view, int which) {
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null && (mSetupInfo.getCodeExtra().hasAbility4G() || mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch())) {// 有4G能力
            goto4GDeviceFailedHelpPage(which);
            return;
        }
        AddDeviceLogV3EventHelper.getInstance().init();
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/2");
        // Stay time is whole seconds since mStartTime; integer division drops the remainder, so
        // 2999 ms gives 2.
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
        Intent intent = buildReAddIntentWithInfo(false, false);
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.startActivity(intent);
        }
    }

    /**
     * 重新添加
     */
    @OnClick({R2.id.dev_tv_re_add, R2.id.dev_tv_sec_failed_re_add })
    protected void onClickReAdd(View view) {

        // Resets the process flag that recordLogAndUpload set to 1 when this page opened.
        DisplayUtil.ADD_DEVICE_PROCESS = 0;
        AddDeviceLogV3EventHelper.getInstance().init();
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/3");
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
        backToScan();
    }

    private void backToScan() {
        // The loading indicator stays up until routeHelper answers, and it is dismissed in either
        // outcome.
        showLoading();
        SmartScanUtil.routeHelper(this, isSu -> {
            dismissLoading();
            if (isSu) {
                // CLEAR_TOP with SINGLE_TOP brings back an existing scan page in the task and
                // finishes the pages above it, including this one, instead of stacking a new copy.
                Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .go(this);
            } else {
                Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .go(this);
            }
        });
    }

    /**
     * 切换其它方式添加
     */
    @OnClick(R2.id.dev_tv_secondary_failed_re_add)
    protected void onClickOtherWay(View view) {
        if (mSetupInfo == null) {
            return;
        }
        AddDeviceLogV3EventHelper.getInstance().init();
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/4");

        Intent intent;
        // 当前为蓝牙配对时改为非蓝牙方式重新配网，否则切换配网模式
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()
                && mSetupInfo.isUseBluePair()) {
            // The flag is cleared on the shared setup object before it is put into the intent, so
            // the next page reads the non-Bluetooth choice.
            mSetupInfo.setUseBluePair(false);
            intent = new Intent(this, X35ConfigWifiActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else {
            intent = buildReAddIntentWithInfo(true, true);
        }
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.startActivity(intent);
        }
    }

    /**
     * Type 57 always counts as supporting QR pairing, and type 49 only with the QR pairing
     * ability. Without code extras, a serial id starting with "JAB" decides; with neither, the
     * answer is false.
     */
    private boolean supportAbilityQrPairing() {
        if (mSetupInfo != null) {
            if (mSetupInfo.getCodeExtra() != null) {
                return mSetupInfo.getCodeExtra().getDeviceType() == 57 ||
                        (mSetupInfo.getCodeExtra().getDeviceType() == 49 &&
                                mSetupInfo.getCodeExtra().hasAbilityQrPairing());
            } else if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                return mSetupInfo.getSerialId().startsWith("JAB");
            }
        }
        return false;
    }

    /**
     * The first matching case wins, so the order matters. A Bluetooth device goes to the generic
     * fail-help page even if it is also of type 51 or 4G-capable. Only the Bluetooth case and the
     * final fallback leave out the setup info.
     */
    private Intent buildHelpIntentWithInfo() {
        Intent intent;
        if (containBlueToothAbility()) {
            intent = new Intent(this, X35AddDeviceFailHelpActivity.class);
        } else if (isNVR()) {
            intent = new Intent(this, X35AddNvrHelpActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else if (!isFromConfirmPage && mSetupInfo != null && mSetupInfo.getCodeExtra() != null
                && (mSetupInfo.getCodeExtra().hasAbility4G() || mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch())) {// 进入4G页面
            intent = new Intent(this, X35Device4GFailedReasonActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else if (mSetupInfo != null && mSetupInfo.getConnectHelper().isPreConnected() || isThirdDeviceCanBind()) {
            intent = new Intent(this, AddDeviceHelpActivity.class);
            intent.putExtra("bundle_virtual_card", true);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else  if (isPwdError) {
            intent = new Intent(this, AddShareOrMultiDeviceHelpActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else {
            intent = new Intent(this, X35AddDeviceFailHelpActivity.class);
        }
        return intent;
    }

    /**
     * When toPowerOn is false the intent targets the Wi‑Fi config page, updateMode is ignored, and
     * the setup info is forwarded unchanged.
     */
    private Intent buildReAddIntentWithInfo(boolean toPowerOn,boolean updateMode) {
        Intent intent;
        if (toPowerOn) {
            intent = new Intent(this, X35DevPowerOnActivity.class);
            if (updateMode){
                // Records the current mode before switching. Mode 1 sets priority mode 0, and any
                // other mode (0 or otherwise) sets priority mode 1.
                mSetupInfo.setLastConfigMode(mSetupInfo.getConfigMode());

                // 切换为另一种配网模式
                if (mSetupInfo.getConfigMode() == 1) {
                    mSetupInfo.setHavePriorityMode(0);
                } else {
                    mSetupInfo.setHavePriorityMode(1);
                }
            } else {
                // -1 is stored here as "no previous mode".
                mSetupInfo.setLastConfigMode(-1);
            }
        } else {
            intent = new Intent(this, X35ConfigWifiActivity.class);
        }
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);

        return intent;
    }

    private void goto4GDeviceFailedHelpPage(int which) {
        Intent intent = new Intent(this, X35Device4GFailedReasonActivity.class);
        // "reason" carries the tapped index, 1 to 3, for the 4G help page.
        intent.putExtra("reason", which);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.startActivity(intent);
        }
    }

    private boolean containBlueToothAbility() {
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null) {
            return mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch();
        }
        return false;
    }

    private boolean isThirdDeviceCanBind() {
        // Bindable only when bind equals 1 and a non-empty third-party device id is present.
        return mSetupInfo != null && mSetupInfo.getThirdDeviceInfo() != null
                && mSetupInfo.getThirdDeviceInfo().getBind() == 1 && !TextUtils.isEmpty(mSetupInfo.getThirdDeviceInfo().getThirdDeviceId());
    }

    public boolean shouldHideChangeModeAdd() {

        // Whenever hasLastConfigMode returns anything but -1, the switch-mode button is hidden.
        if (mSetupInfo.hasLastConfigMode() != -1) {
            return true;
        }
        // 当前配网模式不被设备能力支持时隐藏
        return (mSetupInfo.getConfigMode() == 0 && !supportAbilityQrPairing())
                || (mSetupInfo.getConfigMode() == 1 && !supportAbilityAP());
    }

    /**
     * Without code extras, STA Wi‑Fi support is treated as absent.
     */
    private boolean supportAbilityAP() {
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null) {
            return mSetupInfo.getCodeExtra().hasAbilityStaWifi();
        }
        return false;
    }

    /**
     * Only device type 51 matches, and only when code extras exist.
     */
    private boolean isNVR() {
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null) {
            return mSetupInfo.getCodeExtra().getDeviceType() == 51;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The dialog is built and configured once, after its first show(); later presses only show
        // it again if it is hidden.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            // Back and outside taps cannot close it, so only its buttons end it.
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);

            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The stay time is logged only on confirm, before leaving through backToMain.
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean confirmed) {

                }
            });
            mExitDialog.setContentMargins(30.0f, 25.0f, 30.0f, 25.0f);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected int getStatusBarColor() {
        // The status bar color comes from the shared color resource src_c56.
        return getResources().getColor(R.color.src_c56);
    }

    /**
     * Reuses a restored log collector when one exists, or else starts an AddDeviceLogV3. It fills
     * in the device id and type when known and uploads with result 0.
     */
    protected void recordLogAndUpload(DeviceSetupInfo info, String errorMsg) {
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            logCollector = new AddDeviceLogV3();
        }
        if (info != null) {
            logCollector.deviceId(info.getEseeId());
            if (info.getCodeExtra() != null) {
                logCollector.deviceType(info.getCodeExtra().getDeviceType());
            }
        }
        logCollector.msg(TextUtils.isEmpty(errorMsg) ? "[unknown]" : errorMsg);
        logCollector.result(0);
        logCollector.upload();
        // Marks the add process as being on the failure page; onClickReAdd resets it to 0.
        DisplayUtil.ADD_DEVICE_PROCESS = 1;
    }
}
