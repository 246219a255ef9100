package com.bravora.commonutils.utils;

import java.util.regex.Pattern;

/**
 * Format checks for account input. Every check answers false for null.
 */
public class RegularUtil {

    /** A phone number of any country: 6 to 15 digits, optionally after "+". */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^\\+?\\d{6,15}$");
    /** A mainland China mobile number without country code: 11 digits starting 13-19. */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern SPACE = Pattern.compile("\\s");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    public static boolean isMobilePhoneNumber(String text) {
        return text != null && MOBILE_PHONE.matcher(text).matches();
    }

    public static boolean isChinaPhoneNumber(String text) {
        return text != null && CHINA_PHONE.matcher(text).matches();
    }

    public static boolean checkMailFormat(String text) {
        return text != null && MAIL.matcher(text).matches();
    }

    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    public static boolean isContainSpace(String text) {
        return text != null && SPACE.matcher(text).find();
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isNumberPure(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }
}
