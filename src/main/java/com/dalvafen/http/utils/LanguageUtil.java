package com.dalvafen.http.utils;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Language code the cloud pages are asked for, from the default locale, e.g. "en" or "zh".
     */
    public static String getCloudLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
