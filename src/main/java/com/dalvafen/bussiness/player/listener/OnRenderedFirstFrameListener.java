package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * The first picture of a channel is shown (result 1 live, 2 after resume).
 */
public interface OnRenderedFirstFrameListener {

    void onRenderedFirstFrame(MonitorDevice device, int channel, int result);
}
