package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * Told on the main thread how a task ended.
 */
public interface OnTaskChangedListener {

    /**
     * The task got no answer within its time; the return value tells whether it was handled.
     */
    boolean onTaskTimeout(DeviceSetupTag tag, Object arg1, long timeout);

    /**
     * The task got its answer: lastResult is true on success; arg1 is the answer.
     */
    void onTaskChanged(DeviceSetupTag tag, Object arg1, boolean lastResult);

    /**
     * The task could not get an answer; arg1 is the cause.
     */
    void onTaskError(DeviceSetupTag tag, Object arg1);
}
