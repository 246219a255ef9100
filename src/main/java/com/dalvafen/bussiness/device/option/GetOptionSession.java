package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Reads settings from the device; the parts asked for are named by the append calls. Once the
 * device answers, the values are readable through the Options and isGot is true.
 */
public class GetOptionSession extends OptionSession<GetOptionSession> {

    GetOptionSession(MonitorDevice device, Options options) {
        super(device, options);
    }

    public GetOptionSession appendV2LensCtrl() {
        return this;
    }

    public GetOptionSession appendV2Status() {
        return this;
    }

    public GetOptionSession appendChannelStatus() {
        return this;
    }

    public GetOptionSession appendDeviceInfo() {
        return this;
    }

    public GetOptionSession appendCapabilitySet() {
        return this;
    }

    @Override
    public int commit() {
        if (!mDevice.isConnected(mChannel)) {
            answer(-1);
            return -1;
        }
        mDevice.getConnector().getOptions(mDevice.getConnectKey(), mChannel, (key, result) -> {
            if (result == 0) {
                mOptions.markGot();
            }
            answer(result);
        });
        return 0;
    }
}
