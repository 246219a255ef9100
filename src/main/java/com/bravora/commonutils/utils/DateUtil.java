package com.bravora.commonutils.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Whole calendar days from today to the day of the time (ms); negative for a past day.
     */
    public static int getDayBetweenToDay(long timeMillis) {
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeMillis);
        startOfDay(day);
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Whether the two times (ms) fall on the same calendar day in the time zone (e.g. "GMT").
     */
    public static boolean isTheSameDay(long time1, long time2, String timeZone) {
        Calendar day1 = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        day1.setTimeInMillis(time1);
        Calendar day2 = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        day2.setTimeInMillis(time2);
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole calendar days from the date back to today: 0 today, 1 yesterday.
     */
    public static int getDateBetweenToDay(java.util.Date date) {
        return -getDayBetweenToDay(date.getTime());
    }

    /**
     * "MM-dd" of a time in epoch seconds.
     */
    public static String longToMdDate(long seconds) {
        return new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US).format(new java.util.Date(seconds * 1000L));
    }

    public static String getDateStrYearMonthDay(java.util.Date date) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(date);
    }

    public static String getDateStrMonthDay(java.util.Date date) {
        return new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US).format(date);
    }

    /** The seconds part of a duration in seconds: 3725 gives 5. */
    public static int parseSecond(int seconds) {
        return seconds % 60;
    }

    /** The minutes part of a duration in seconds: 3725 gives 2. */
    public static int parseMinute(int seconds) {
        return seconds / 60 % 60;
    }

    /** The whole hours of a duration in seconds: 3725 gives 1. */
    public static int parseHour(int seconds) {
        return seconds / 3600;
    }
}
