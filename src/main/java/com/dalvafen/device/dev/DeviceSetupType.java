package com.dalvafen.device.dev;

/**
 * What a device screen sets up on the cloud; each kind has its chain of tasks.
 */
public enum DeviceSetupType {
    /** A camera group: create, rename, change its cameras. */
    GROUP,
    /** A device joining Wi-Fi from a QR code that it reads off the phone's screen. */
    QR
}
