package com.bravora.commonutils.odm.round2;

/**
 * The app variant's live view and playback settings. This variant uses the plain defaults:
 * playback picks cloud or device records itself, and shared devices show the cloud and PTZ
 * entries.
 */
public class JAPreviewPlayback {

    public boolean isForcePlayLocal() {
        return false;
    }

    public boolean isShareDeviceHideCloudDesk() {
        return false;
    }
}
