package com.dalvafen.device.dev;

/**
 * The steps of the device screens' tasks; a task reports under its step.
 */
public enum DeviceSetupTag {
    /** The user's devices from the cloud. */
    GET_DEVICE_LIST,
    /** Creates a group of cameras. */
    ADD_GROUP,
    /** Renames a group. */
    MODIFY_GROUP_NAME,
    /** Adds and removes cameras of a group. */
    MODIFY_GROUP_CAMERA,
    /** Connects to the device being added (after it is on the network). */
    CONNECT_DEVICE_2
}
