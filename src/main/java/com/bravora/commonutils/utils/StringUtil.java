package com.bravora.commonutils.utils;

import java.util.Locale;

public class StringUtil {

    /**
     * A data amount in MB as text: "512.00M", or in GB from 1024 MB on ("1.50G").
     */
    public static String formatFlow(float mb) {
        if (mb >= 1024f) {
            return String.format(Locale.ENGLISH, "%.2fG", mb / 1024f);
        }
        return String.format(Locale.ENGLISH, "%.2fM", mb);
    }
}
