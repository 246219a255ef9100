/*
 * Answers two network questions: whether the active network is connected, and the Wi-Fi MAC
 * address, which is found by scanning the system's network interfaces.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (manager == null) {
            return false;
        }
        // A null active network means there is no network at all, so this also reports false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The MAC address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff"; Android's placeholder
     * 02:00:00:00:00:00 when the interface or its address can't be read.
     */
    public static String getAddressMAC(Context context) {
        try {
            // Interfaces are checked in the order the system lists them, and the first wlan0 with
            // a non-empty hardware address wins.
            for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        // Each byte becomes two lowercase hex digits, and a negative byte prints
                        // unsigned, so -1 shows as ff.
                        sb.append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (java.net.SocketException e) {
            // A SocketException ends the scan, and the placeholder is returned.
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
