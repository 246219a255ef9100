package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * A player's outcome per channel: an error code (-10 the device cannot be reached, -20 wrong
 * password), or the first frame shown.
 */
public interface OnPlayErrorListener extends OnRenderedFirstFrameListener {

    void onPlayError(MonitorDevice device, int error, int channel);
}
