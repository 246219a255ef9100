package com.bravora.modulemain.mvpdisplay.presenter;

import java.util.Calendar;

/**
 * Playback control of a device's records. The plainest form the live view needs (its record
 * pre-search); playback fills it.
 */
public class CommonEventControlPresenter {

    /**
     * The span searched for a day's records, in seconds: from the day's local midnight to the given
     * time.
     */
    public static int[] getSearchTimeInterval(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new int[]{(int) (calendar.getTimeInMillis() / 1000), (int) (millis / 1000)};
    }
}
