package com.dalvafen.device.task.dev;

import android.content.Context;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Connects to the device being added, as the temporary device of DeviceListManager (so the screen
 * that asks for the same id afterwards gets the connected one). Arguments: the DeviceSetupInfo,
 * whether to drop an earlier connection first, and whether to log in with the setup's password
 * (else with an empty one, as a device fresh from the factory has). Connected is a changed result
 * that succeeded (the wrapper is the answer); a wrong password a changed result that failed; no
 * answer (unknown or offline device) an error.
 */
public class TaskConnectDevice extends BaseTask {

    private DeviceWrapper mWrapper;
    private final DeviceEventCallback mEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            if (status == 6) {
                finish(JAHttpManager.CODE_SUCCESS);
            } else if (status == 10) {
                finish(JAHttpManager.CODE_SERVER_ERROR);
            } else if (status == 11) {
                finish(JAHttpManager.CODE_NO_ANSWER);
            }
        }
    };

    public TaskConnectDevice(Context context, DeviceSetupTag tag, long timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void doTask(Object... args) {
        DeviceSetupInfo setupInfo = (DeviceSetupInfo) args[0];
        boolean reconnect = args.length > 1 && (Boolean) args[1];
        boolean usePassword = args.length <= 2 || (Boolean) args[2];
        DeviceInfo info = new DeviceInfo();
        info.setEseeid(setupInfo.getEseeId());
        info.setDevice_user(setupInfo.getDeviceUser());
        info.setDevice_password(usePassword ? setupInfo.getDevicePassword() : "");
        info.setChannel_count(setupInfo.getChannelCount());
        releaseWrapper();
        mWrapper = DeviceListManager.getDefault().createTemporaryDevice(info);
        MonitorDevice device = mWrapper.getDevice();
        if (reconnect) {
            device.disconnect();
        }
        if (device.isConnected(0)) {
            onResultBack(JAHttpManager.CODE_SUCCESS, mWrapper, null);
            return;
        }
        device.registerEventCallback(mEventCallback);
        device.connect();
    }

    private void finish(int code) {
        DeviceWrapper wrapper = mWrapper;
        if (wrapper != null) {
            wrapper.getDevice().unregisterEventCallback(mEventCallback);
        }
        onResultBack(code, wrapper, null);
    }

    private void releaseWrapper() {
        if (mWrapper != null) {
            mWrapper.getDevice().unregisterEventCallback(mEventCallback);
            mWrapper = null;
        }
    }

    @Override
    public void release() {
        super.release();
        releaseWrapper();
    }
}
