/*
 * Shows a month calendar in a dialog fragment for picking a day, with some days marked from the
 * start times of EventProperty items. The initial selection comes from an epoch-seconds argument
 * read in onCreateView. The select listener and marked days may be set on the instance before or
 * after its views exist: each is kept in a field and applied in initView, and is also pushed to a
 * live view. The land-mode flag, by contrast, is only read in onStart. onStart sizes the window,
 * then after a short delay syncs the title and scroll position to the selected day.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CalendarPopupDialog extends DialogFragment {

    /**
     * Argument key for the initially selected time in epoch seconds, read as an int; when the key
     * is absent, selectedTime stays 0.
     */
    public static final String KEY_TIME_SELECTED = "key_time_selected";

    @BindView(R2.id.date_tv)
    TextView mTitleDateTv;
    @BindView(R2.id.today_tv)
    TextView todayTv;
    @BindView(R2.id.calendar_cv)
    CalendarView mCalendarView;

    private View mRootView;

    private boolean mIsLandMode = false;
    private CalendarView.OnCalendarSelectListener mListener;
    private Map<String, Calendar> mMap;

    /**
     * Produces a slash and a two-digit month that are appended to the year for the title, e.g.
     * month 3 formats as "/03" and month 11 as "/11".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("/00");

    private int selectedTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.common_dialog_fragment_x35_bottom_default);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_popup_playback_calendar_layout, container, false);

        ButterKnife.bind(this, mRootView);

        // initData must run before initView, because initView turns selectedTime into the initial
        // selected day.
        initData();
        initView();

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // mIsLandMode is read only here, so enableLandMode takes effect only when called before
        // the dialog starts.
        handleDialogSizeChanged();
        // Posted with a 30 ms delay on the calendar view's queue, so the title and scroll update
        // run after onStart has returned rather than inline.
        mCalendarView.postDelayed(this::updateSelectMonth, 30L);

    }

    private void updateSelectMonth() {
        Calendar curentCalendar = mCalendarView.getSelectedCalendar();
        // The title is the year followed by the formatted month, e.g. month 3 appends "/03" to the
        // year.
        mTitleDateTv.setText(curentCalendar.getYear() + mDecimalFormat.format(curentCalendar.getMonth()));
        mCalendarView.scrollToCalendar(curentCalendar.getYear(), curentCalendar.getMonth(), curentCalendar.getDay(), false, false);
    }

    private void initData() {
        Bundle tmpArgs = getArguments();
        if (tmpArgs != null) {
            selectedTime = tmpArgs.getInt(KEY_TIME_SELECTED, 0);
        }
    }

    private void initView() {
        todayTv.setText(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);
        // The selected day goes through the same GMT conversion as the marked days, so a missing
        // argument (0) selects the day containing epoch second 0.
        mCalendarView.setSelectedCalendar(time2SchemeCalender(selectedTime));
        // Applies a listener stored by setOnCalendarSelectListener before the view existed; null
        // is passed through if none was set.
        mCalendarView.setOnCalendarSelectListener(mListener);

        //滚动窗内回调
        mCalendarView.setOnMonthChangeListener((year, month) -> mTitleDateTv.setText(year + mDecimalFormat.format(month)));
        //设置彩色标记
        if (mMap != null) {
            // Applies marks loaded by loadRecordSchedule before the view existed; later loads are
            // pushed by loadRecordSchedule itself.
            mCalendarView.setSchemeDate(mMap);
        }
    }

    /**
     * 处理Dialog布局大小
     */
    private void handleDialogSizeChanged() {
        // Needs the fragment to be attached and its Dialog to exist, which holds when this is
        // called from onStart.
        Resources tmpRes = getActivity().getResources();
        DisplayMetrics tmpMetrics = tmpRes.getDisplayMetrics();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (mIsLandMode) {
            attributes.gravity = Gravity.CENTER;
            // Land mode is centered, 375 dp wide and 90% of the display height, e.g. a 2000 px
            // tall display gives 1800 px.
            attributes.width = (int) DisplayUtil.dip2px(getContext(), 375);
            attributes.height = (int) (tmpMetrics.heightPixels * 0.9f);

            mRootView.setBackground(getContext().getDrawable(R.drawable.main_playback_bottom_pop_bg));
            window.setLayout(attributes.width, attributes.height);
        } else {
            // Otherwise the dialog is anchored to the bottom edge, full width and 388 dp tall.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = (int) DisplayUtil.dip2px(getContext(), 388);

            mRootView.setBackground(getContext().getDrawable(R.drawable.main_preview_bottom_pop_bg));
            window.setLayout(attributes.width, attributes.height);
        }
        window.setAttributes(attributes);
        // With a transparent window background, only the drawable set on mRootView shows as the
        // dialog's background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setWindowAnimations(R.style.common_dialog_fragment_x35_bottom_animation);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this instance from the manager in its own transaction before showing it. Any
            // Exception from either step is printed instead of reaching the caller.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public boolean isShowing() {
        Dialog tmpDialog = getDialog();
        // False before the Dialog is created and when it is missing or not showing.
        return tmpDialog != null && tmpDialog.isShowing();
    }

    @OnClick(R2.id.today_tv)
    void onTodayClicked(View view) {
        mCalendarView.scrollToCurrent(true);
    }

    @OnClick(R2.id.previous_month_iv)
    void onPreviousClicked(View view) {
        mCalendarView.scrollToPre(true);
    }

    @OnClick(R2.id.next_month_iv)
    void onNextClicked(View view) {
        mCalendarView.scrollToNext(true);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar tmpCalendar = new Calendar();
        tmpCalendar.setYear(year);
        tmpCalendar.setMonth(month);
        tmpCalendar.setDay(day);
        // Each returned Calendar carries one default Scheme; these Calendars are used both for the
        // selection and for the scheme dates.
        tmpCalendar.addScheme(new Calendar.Scheme());

        return tmpCalendar;
    }

    public void enableLandMode(boolean isLand) {
        mIsLandMode = isLand;
    }

    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        mListener = listener;
        // The view is null until onCreateView binds it; in that case initView applies the stored
        // listener later.
        if (mCalendarView != null) {
            mCalendarView.setOnCalendarSelectListener(listener);
        }
    }

    public void loadRecordSchedule(List<EventProperty> scheduleList) {
        // The map is reused and cleared, so each call replaces the previous marks; a null or empty
        // list leaves no marks.
        if (mMap == null) {
            mMap = new ArrayMap<>();
        } else {
            mMap.clear();
        }

        if (scheduleList != null && !scheduleList.isEmpty()) {
            for (EventProperty schedule : scheduleList) {
                Calendar calendar = time2SchemeCalender(schedule.getStartTime());
                // Entries are keyed by the Calendar's string form, so events whose string forms
                // match collapse into one entry.
                mMap.put(calendar.toString(), calendar);
            }
        }

        // Only a showing dialog is updated here, through a post to the view's queue; otherwise the
        // map waits for initView on the next view creation.
        if(isShowing()) {
            mCalendarView.post(new Runnable() {
                @Override
                public void run() {
                    mCalendarView.setSchemeDate(mMap);
                }
            });
        }
    }

    private Calendar time2SchemeCalender(int time) {
        java.util.Calendar tmpCalendar = java.util.Calendar.getInstance();
        tmpCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The int seconds value is widened to long before the multiplication by 1000, so large
        // times do not overflow int. Fields are read in GMT whatever the device zone is.
        tmpCalendar.setTimeInMillis(((long) time) * 1000);

        // java.util.Calendar months start at 0, so January (0) becomes month 1 for the view's
        // Calendar.
        return getSchemeCalendar(tmpCalendar.get(java.util.Calendar.YEAR), tmpCalendar.get(java.util.Calendar.MONTH) + 1, tmpCalendar.get(java.util.Calendar.DATE));
    }
}
