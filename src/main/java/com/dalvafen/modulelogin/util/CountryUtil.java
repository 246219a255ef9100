package com.dalvafen.modulelogin.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class CountryUtil {

    /**
     * Whether the user is in mainland China, judged by the country of the SIM card, else of the
     * mobile network, else of the app's locale.
     */
    public static boolean isInChina(Context context) {
        return "CN".equals(getCountryCode(context));
    }

    /**
     * Whether the region code is China or one of its special regions (HK, MO, TW).
     */
    public static boolean isChinaArea(String code) {
        return "CN".equalsIgnoreCase(code) || "HK".equalsIgnoreCase(code)
                || "MO".equalsIgnoreCase(code) || "TW".equalsIgnoreCase(code);
    }

    private static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String sim = manager.getSimCountryIso();
            if (!TextUtils.isEmpty(sim)) {
                return sim.toUpperCase(Locale.US);
            }
            String network = manager.getNetworkCountryIso();
            if (!TextUtils.isEmpty(network)) {
                return network.toUpperCase(Locale.US);
            }
        }
        Locale locale = context.getResources().getConfiguration().locale;
        return locale == null ? "" : locale.getCountry().toUpperCase(Locale.US);
    }
}
