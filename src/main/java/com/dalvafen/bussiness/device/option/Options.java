package com.dalvafen.bussiness.device.option;

/**
 * The settings a device reports about itself (network and SIM card so far).
 */
public class Options {
    private Boolean mSupportMultiNet;
    private String mCurNetwork;
    private String mNetworkMode;
    private String mICCID;

    /**
     * Whether the device can switch between networks (Wi-Fi, wired, 4G); null when it did not say.
     */
    public Boolean supportMultiNet() {
        return mSupportMultiNet;
    }

    /**
     * The network the device is on now, "Gsm" for 4G.
     */
    public String getCurNetworkV2() {
        return mCurNetwork;
    }

    /**
     * The network the device is set to use, "Gsm" for 4G. cached: whether the last value read is
     * enough; it is the only one kept.
     */
    public String getNetworkModeV2(boolean cached) {
        return mNetworkMode;
    }

    /**
     * The id of the device's SIM card, or null.
     */
    public String getLTEICCID() {
        return mICCID;
    }
}
