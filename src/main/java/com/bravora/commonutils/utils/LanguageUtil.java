package com.bravora.commonutils.utils;

import android.content.Context;

/**
 * The language the app's texts are shown in.
 */
public class LanguageUtil {

    /**
     * Whether the texts are in Chinese.
     */
    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
