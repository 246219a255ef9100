package com.bravora.commonutils.utils;

import android.os.Build;

import java.util.Locale;

/**
 * The phone maker's system, from the build's manufacturer.
 */
public class RomUtil {

    public enum ROM {
        MIUI, Flyme, FuntouchOS, ColorOS, RealmeUI, Other
    }

    public static ROM getRomType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        switch (maker) {
            case "xiaomi":
                return ROM.MIUI;
            case "meizu":
                return ROM.Flyme;
            case "vivo":
                return ROM.FuntouchOS;
            case "oppo":
                return ROM.ColorOS;
            case "realme":
                return ROM.RealmeUI;
            default:
                return ROM.Other;
        }
    }
}
