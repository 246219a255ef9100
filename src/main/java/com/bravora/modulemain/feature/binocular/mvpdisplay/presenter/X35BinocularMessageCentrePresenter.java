/*
 * Presenter for a device's message centre. setArguments resolves the device wrapper and camera
 * from "uid_key" and "channel", and init then shows the title and the settings entry. Other
 * methods open the settings, live view and alert-display screens, load alert pages and date dots,
 * report battery level and mark messages read. handleModifyPwdToServer connects a temporary copy
 * of the device with the new password. On status 6 it pushes that password to the server through a
 * lazily built DeviceListHelper. Results reach the view through posts on mHandler. onDetach sets
 * mHandler to null, which makes callbacks that check it drop late results.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.feature.binocular.mvpdisplay.contact.X35BinocularMessageCentreContact;
import com.bravora.modulemain.x350.view.X35DevSettingDoorbellActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class X35BinocularMessageCentrePresenter extends BasePresenter<X35BinocularMessageCentreContact.IView>
        implements X35BinocularMessageCentreContact.Presenter {

    private static final String TAG = "X35BinocularMessageCentreDl";

    /**
     * Created in init on the looper of the thread that calls init. Some posts below use it without
     * a null check, so they rely on init having run and onDetach not yet having run.
     */
    private Handler mHandler;

    private DeviceWrapper mWrapper;
    private int mChannel;
    /**
     * Built on the first status-6 connection of a temporary device and destroyed in onDetach.
     */
    private DeviceListHelper mListHelper;

    private MonitorCamera mCamera;

    @Override
    public void setArguments(Bundle args) {
        String uid = args.getString("uid_key");
        mChannel = args.getInt("channel");
        // The uid must name a device in the list. The wrapper is used without a null check here
        // and in most later methods.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        mCamera = mWrapper.getDevice().getCamera(mChannel);
    }

    @Override
    protected void init() {
        mHandler = new Handler();

        getView().showTitle(mWrapper.getNickname());
        // The settings entry is shown for owned devices, and for shared devices only when the
        // share allows permission 8.
        getView().showSettingEntry(!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
    }

    @Override
    public void onDetach() {
        // Both fields are set to null so callbacks that check them stop; super.onDetach runs last.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mListHelper) {
            mListHelper.destroy();
            mListHelper = null;
        }
        super.onDetach();
    }

    @Override
    public void goSetting() {
        Bundle extra = new Bundle();
        extra.putString("uid_key", mWrapper.getUID());
        extra.putInt("from", 10);
        extra.putBoolean("page_to_push_setting", true);
        Intent intent = new Intent(getContext(), X35DevSettingDoorbellActivity.class);
        intent.putExtras(extra);
        getContext().startActivity(intent);
    }

    @Override
    public void goLive() {
        Bundle extra = new Bundle();
        extra.putString("uid_key", mWrapper.getUID());
        extra.putInt("channel", mChannel);
        extra.putInt("from", 7);
        // SINGLE_TOP reuses the display activity if it is already on top instead of stacking a new
        // one.
        Router.build("com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity")
                .with(extra).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).go(getContext());
    }

    @Override
    public void goAlertMessageDisplay(AlertMessageInfo messageInfo) {
        // If the manager or the device lookup is missing, the method returns silently.
        if (null == DeviceListManager.getDefault()) {
            return;
        }
        String deviceUid = messageInfo.getEseeid();
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(deviceUid);
        if (null == deviceWrapper) {
            return;
        }
        // checkDevStateCorrect shows its own password prompt when it returns false, and no
        // navigation follows.
        if (checkDevStateCorrect(deviceWrapper)) {
            Bundle extra = new Bundle();
            extra.putString("uid_key", deviceUid);
            extra.putInt("channel", messageInfo.getChannel());
            extra.putInt("from", 38);
            // The message is attached only when its time is positive; otherwise the screen opens
            // with just the uid and channel.
            if (messageInfo.getTime() > 0) {
                extra.putSerializable("extra", messageInfo);
            }
            Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).with(extra).go(getContext());
        }
    }

    @Override
    public DeviceWrapper getSelectDevice() {
        return mWrapper;
    }

    @Override
    public void requestAlertMessageList(boolean isRefresh, String startTimeText, int startTime, int endTime, int cursor, String[] types, List<Integer> channels) {
        // The result goes to the view only while it is attached. isRefresh is passed through
        // unchanged.
        mWrapper.getAlarm().refreshAlertMessage(startTimeText, startTime, endTime, cursor, types, channels, (success, list) -> {
            if (null == getView()) {
                return;
            }
            getView().showAlertMessageListResult(success, isRefresh, list);
        });
    }

    @Override
    public void checkDateDotMark() {
        if (mWrapper == null) {
            return;
        }

        // The uid is wrapped as a one-element JSON string array, so uid ABC becomes ["ABC"]. Dots
        // are posted only when dates are returned and the presenter is still attached.
        mWrapper.getAlarm().checkExistMessage(3, "[\"" + mWrapper.getUID() + "\"]", (result, dateNums) -> {
            if (null != dateNums && null != mHandler) {
                mHandler.post(() -> {
                    getView().updateDayTabDot(dateNums);
                });
            }
        });
    }

    @Override
    public void getBatteryInfo() {
        // A null level means none is known, and nothing is shown. A level of 10 shows the
        // low-power tips as well, while 11 only updates the number.
        Integer prec = mWrapper.getDevice().getOptions().getChannelBattery(mChannel);
        if (null != prec) {

            getView().updateBatteryInfo(prec);

            if (prec <= 10) {
                getView().showLowPowerTips();
            }
        }
    }

    @Override
    public boolean isNoSharePermissionDev() {
        // Returns true only for a shared device whose share lacks permission 16; a null wrapper
        // gives false.
        return (mWrapper != null && mWrapper.isFromShare() && !mWrapper.getShare().isAllow(16));
    }

    /**
     * 检测设备是否符合规则
     */
    private boolean checkDevStateCorrect(DeviceWrapper wrapper) {

        // Only the wrong-username/password state blocks. It is compared as a resource id. Shared
        // devices, and owned devices whose monopoly value is "1", get the incorrect-password
        // notice. Other owned devices are asked for a new password. Every other state returns
        // true.
        if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {

            if (wrapper.isFromShare()) {
                getView().showDevPwdIncorrect(wrapper);
            } else {
                if ("1".equals(wrapper.getInfo().getMonopoly())) {
                    getView().showDevPwdIncorrect(wrapper);
                } else {
                    getView().shouldInputNewPwdForDev(wrapper);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void readMessage(AlertMessageInfo messageInfo) {

        // Only unread messages with a positive time are sent to the server. The local read flag is
        // set afterward, so repeated calls send the request once.
        if (mWrapper != null && messageInfo.getTime() > 0 && !messageInfo.isRead()) {
            mWrapper.getAlarm().readMessage(messageInfo);
            messageInfo.setRead(true);
        }
    }

    @Override
    public void handleModifyPwdToServer(DeviceWrapper wrapper, String nowPsd) {
        DeviceInfo deviceInfo = wrapper.getInfo();
        if (deviceInfo == null || null == DeviceListManager.getDefault()) {
            if (null != getView()) {
                getView().hideLoadingDialog();
            }
            return;
        }

        // The network check runs only when a context exists. Offline, the loading dialog is hidden
        // and no request is made.
        if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            if (null != getView()) {
                getView().hideLoadingDialog();
            }
            return;
        }
        // The real device is disconnected before the temporary copy connects with the new
        // password.
        wrapper.getDevice().disconnect();

        // Copies the identity fields and swaps in the new password. The verify value is recomputed
        // from the current time, the user and the new password.
        DeviceInfo temporaryInfo = new DeviceInfo();
        temporaryInfo.setThirdDeviceInfo(deviceInfo.getThirdDeviceInfo());
        temporaryInfo.setEseeid(deviceInfo.getEseeid());
        temporaryInfo.setPort(deviceInfo.getPort());
        temporaryInfo.setCapabilities(deviceInfo.getCapabilities());
        temporaryInfo.setTutkid(deviceInfo.getTutkid());
        temporaryInfo.setSystem(deviceInfo.getSystem());
        temporaryInfo.setDevice_user(deviceInfo.getDevice_user());
        temporaryInfo.setDevice_password(nowPsd);
        temporaryInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                deviceInfo.getDevice_user(), nowPsd));
        temporaryInfo.setMonopoly(deviceInfo.getMonopoly());
        temporaryInfo.setSerial_id(deviceInfo.getSerial_id());
        temporaryInfo.setChannel_count(deviceInfo.getChannel_count());

        DeviceWrapper tempWrapper = DeviceListManager.getDefault()
                .createTemporaryDevice(temporaryInfo, true);
        tempWrapper.getDevice().registerEventCallback(new DeviceEventCallback() {
            // One flag per callback, so a status 6 reported more than once starts the server
            // update only once.
            private final AtomicBoolean mConnected = new AtomicBoolean(false);

            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice device, int status, int channel) {
                super.onConnectChanged(device, status, channel);
                // If the view is gone, the callback removes itself on the next status it receives.
                if (null == getView()) {
                    tempWrapper.getDevice().unregisterEventCallback(this);
                    return;
                }
                boolean releaseMonitor = false;
                // Statuses 0, 1 and any unlisted status keep listening. Status 6 starts the server
                // update. Statuses 2, 17, 10 and 11 show a toast. Those last five statuses all
                // unregister the callback.
                switch (status) {
                    case 0:
                    case 1:
                        break;
                    case 6:
                        // only call once during a connection
                        if (mConnected.getAndSet(true)) {
                            return;
                        }
                        initHelper();
                        // The update targets the original wrapper. Its callback ignores the result
                        // and posts twice before hiding the loading dialog, checking the view each
                        // time; if the handler is already null, it does nothing.
                        mListHelper.modifyServerPassword(wrapper, nowPsd, 1, (result) -> {
                            Handler handler = mHandler;
                            if (null == handler) {
                                return;
                            }
                            handler.post(() -> {
                                if (null != getView()) {
                                    handler.post(() -> {
                                        if (null == getView()) {
                                            return;
                                        }
                                        getView().hideLoadingDialog();
                                    });
                                }
                            });
                        });
                        // The callback unregisters right after the request; the request's own
                        // callback does not depend on it.
                        releaseMonitor = true;
                        break;
                    case 2:
                    case 17:
                        mHandler.post(() -> {
                            if (null == getView()) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                        });
                        releaseMonitor = true;
                        break;
                    case 10:
                        mHandler.post(() -> {
                            if (null == getView()) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_password_not_match);
                        });
                        releaseMonitor = true;
                        break;
                    case 11:
                        mHandler.post(() -> {
                            if (null == getView()) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_connection_timeout);
                        });
                        releaseMonitor = true;
                        break;
                    default:
                        break;
                }
                if (releaseMonitor) {
                    tempWrapper.getDevice().unregisterEventCallback(this);
                }
            }
        });
        // The callback is registered before connect, so no status is missed.
        tempWrapper.getDevice().connect();
    }

    private void initHelper() {
        if (null == mListHelper) {
            mListHelper = new DeviceListHelper();
            // The current activity must be an AppCompatActivity, because the cast and its fragment
            // manager are used without a check.
            AppCompatActivity cmpActivity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mListHelper.init(cmpActivity, cmpActivity.getSupportFragmentManager(), new ListViewListener() {
                @Override
                public void onListViewCallback(ViewCommand command) {
                    if (null == getView()) {
                        return;
                    }
                    // Only command type 17 is handled. The "device_pwd_changed" broadcast is sent
                    // whatever the result, and any result other than 1 also shows the failure
                    // toast.
                    if (command.type == 17) {
                        mHandler.post(() -> {
                            if (null == getView()) {
                                return;
                            }
                            getView().hideLoadingDialog();
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("device_pwd_changed"));

                            if (command.result != 1) {
                                getView().showToast(SrcStringManager.SRC_password_change_failure);
                            }
                        });
                    }
                }
            });
        }
    }
}
