package com.dalvafen.bussiness.device.talk;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * The camera's answer to a talk command: 0 when done.
 */
public interface TalkSessionCallback {

    void onResult(MonitorDevice device, int error);
}
