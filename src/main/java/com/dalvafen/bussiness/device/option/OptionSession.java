package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings request to a device, built up and then sent by commit. The flags (password, closing
 * after the answer, timeout, combining, channel) shape the request; the answer goes to the
 * listeners on the connector's thread.
 */
public abstract class OptionSession<T extends OptionSession<T>> {

    protected final MonitorDevice mDevice;
    protected final Options mOptions;
    protected final List<OptionSessionCallback> mListeners = new ArrayList<>();
    protected int mChannel;
    protected int mTimeout = 10000;
    protected boolean mUsePassword;
    protected boolean mCloseAfterFinish;

    OptionSession(MonitorDevice device, Options options) {
        mDevice = device;
        mOptions = options;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T usePassword() {
        mUsePassword = true;
        return self();
    }

    public T closeAfterFinish() {
        mCloseAfterFinish = true;
        return self();
    }

    public T setTimeout(int timeout) {
        mTimeout = timeout;
        return self();
    }

    public T enableChannelSetting(int channel) {
        mChannel = channel;
        return self();
    }

    public T addListener(OptionSessionCallback listener) {
        mListeners.add(listener);
        return self();
    }

    protected void answer(int result) {
        for (OptionSessionCallback listener : mListeners) {
            listener.onSessionResult(mDevice, result, 0, mOptions);
        }
    }

    /**
     * Sends the request; 0 when it went out, -1 when the device is not connected.
     */
    public abstract int commit();
}
