package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * What the code on a device being added tells about it: its type (e.g. 49 camera, 51 NVR, 55
 * gateway, 57 and 68 other kinds) and its abilities, one bit each.
 */
public class DeviceCodeExtra implements Serializable {

    public static final int ABILITY_4G = 1;
    public static final int ABILITY_STA_WIFI = 1 << 1;
    public static final int ABILITY_QR_PAIRING = 1 << 2;
    public static final int ABILITY_BLUETOOTH_MATCH = 1 << 3;
    public static final int ABILITY_APN_QR_PAIR_MATCH = 1 << 4;

    private final int mDeviceType;
    private final int mAbility;

    public DeviceCodeExtra(int deviceType, int ability) {
        mDeviceType = deviceType;
        mAbility = ability;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    /** A 4G (SIM card) device. */
    public boolean hasAbility4G() {
        return (mAbility & ABILITY_4G) != 0;
    }

    /** Joins Wi-Fi as a station from the phone's hotspot (AP mode). */
    public boolean hasAbilityStaWifi() {
        return (mAbility & ABILITY_STA_WIFI) != 0;
    }

    /** Joins Wi-Fi from a QR code shown on the phone. */
    public boolean hasAbilityQrPairing() {
        return (mAbility & ABILITY_QR_PAIRING) != 0;
    }

    /** Takes its network settings over Bluetooth. */
    public boolean hasAbilityBlueToothMatch() {
        return (mAbility & ABILITY_BLUETOOTH_MATCH) != 0;
    }

    /** Takes the SIM card's APN from a QR code shown on the phone. */
    public boolean hasAbilityAPNQRPairMatch() {
        return (mAbility & ABILITY_APN_QR_PAIR_MATCH) != 0;
    }
}
