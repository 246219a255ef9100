package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * The device's answer to a settings session: result 0 when done.
 */
public interface OptionSessionCallback {

    void onSessionResult(MonitorDevice device, int result, int requestId, Object option);
}
