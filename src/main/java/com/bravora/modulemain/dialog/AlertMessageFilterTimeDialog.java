/*
 * Shows seven day labels, oldest first, starting at local midnight six days back, and hands the
 * chosen day to a listener as a start and end in seconds. onCreate builds the row once.
 * checkDateDotMark can be called after setDeviceWrapper; its reply is moved to the main thread,
 * stored in mDots and drawn by rebuilding the row. A tap stores the day, dismisses, then calls the
 * listener.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.modulemain.R;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The day picker of the alarm message screen: the last 7 days, today last, each marked with a dot
 * when the device holds messages on it. A tap gives the day's first and last second.
 */
public class AlertMessageFilterTimeDialog extends Dialog {

    public static final int DAY_COUNT = 7;

    public interface OnAlertMessageTimeSelectListener {
        void onTimeSelect(int startTime, int endTime);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Date mSelectedDate;
    private OnAlertMessageTimeSelectListener mListener;
    private DeviceWrapper mWrapper;
    private LinearLayout mDaysLl;
    /**
     * One entry per day, index 0 the oldest; a value above zero adds a dot. Until a reply arrives
     * every entry is zero, so no day is marked at first.
     */
    private int[] mDots = new int[DAY_COUNT];

    public AlertMessageFilterTimeDialog(@NonNull Context context, Date selectedDate) {
        super(context);
        // A null date selects today.
        mSelectedDate = selectedDate != null ? selectedDate : new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_filter_time);
        mDaysLl = findViewById(R.id.alert_days_ll);
        showDays();
    }

    public void setOnAlertMessageTimeSelectListener(OnAlertMessageTimeSelectListener listener) {
        mListener = listener;
    }

    public void setDeviceWrapper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    /** Asks the cloud which of the 7 days hold messages of the device, and marks them. */
    public void checkDateDotMark() {
        if (mWrapper == null) {
            return;
        }
        // The UID is sent as a one-element JSON string array, and the window starts at the same
        // midnight the row starts at.
        mWrapper.getAlarm().checkExistMessage(firstDayStart(), "[\"" + mWrapper.getUID() + "\"]", (ok, dots) -> {
            if (ok && dots != null) {
                // The reply may arrive off the main thread, so the view work is posted. mDaysLl is
                // null until onCreate has run, and onCreate then draws the stored dots itself.
                mHandler.post(() -> {
                    mDots = dots;
                    if (mDaysLl != null) {
                        showDays();
                    }
                });
            }
        });
    }

    /**
     * Local midnight six days before today, in epoch seconds; with DAY_COUNT at 7 this is the
     * first of the seven days.
     */
    private static int firstDayStart() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -(DAY_COUNT - 1));
        return (int) (day.getTimeInMillis() / 1000);
    }

    private void showDays() {
        mDaysLl.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(firstDayStart() * 1000L);
        for (int i = 0; i < DAY_COUNT; i++) {
            final int start = (int) (day.getTimeInMillis() / 1000);
            // Adding a calendar day, not 86400 seconds, keeps both bounds on local midnights
            // across daylight-saving changes; on a plain day end is start + 86399.
            day.add(Calendar.DAY_OF_MONTH, 1);
            final int end = (int) (day.getTimeInMillis() / 1000) - 1;
            Date date = new Date(start * 1000L);
            TextView item = new TextView(getContext());
            String text = format.format(date);
            // A reply array shorter than seven leaves the later days unmarked instead of failing.
            item.setText(i < mDots.length && mDots[i] > 0 ? text + " \u2022" : text);
            item.setPadding(16, 24, 16, 24);
            // Compared by calendar day, so any time within the selected day marks it.
            boolean selected = dayFormat.format(date).equals(dayFormat.format(mSelectedDate));
            item.setSelected(selected);
            item.setTextColor(getContext().getResources().getColor(selected ? R.color.alert_day_selected : R.color.alert_day_normal));
            item.setOnClickListener(v -> {
                // Kept so that a later rebuild of the row marks the new choice.
                mSelectedDate = date;
                dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(start, end);
                }
            });
            mDaysLl.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
