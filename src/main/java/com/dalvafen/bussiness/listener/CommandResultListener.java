package com.dalvafen.bussiness.listener;

/**
 * The end of a command sent to a device or the cloud.
 */
public interface CommandResultListener {

    void onCommandResult(boolean success);
}
