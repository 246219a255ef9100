/*
 * Keeps the shown day in mDate and turns each previous or next tap into a local-midnight range
 * sent through onTimeSelect, never past today. The type filter opens an AlertMessageFilterDialog
 * that is built on the first tap and reused; its choice is stored in mTypeList and forwarded. Day
 * changes and filter opening both pass canFilter first, so the event presenter's recording check
 * can refuse them. The caller's adapter fills the list, and the panel only switches between it and
 * the empty view.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The alarm message list in landscape: a panel over the right of the picture with the same rows
 * as the portrait list, the day with previous and next, and the type filter. Changes go back to
 * the screen through OnAlertMessageFilterListener.
 */
public class AlertMessageListLandPopupWindow extends PopupWindow {

    public interface OnAlertMessageFilterListener {
        void onTypeSelectItemClick(List<FilterTypeInfo> typeSelectList);

        void onTimeSelect(int startTime, int endTime);
    }

    /**
     * Expected to be filled by ButterKnife.bind in the constructor; nothing may use them before
     * that call.
     */
    RecyclerView mRecyclerViewLand;
    ImageView mFilterIv;
    TextView mDateTv;
    ImageView mNextIv;
    LinearLayout mNoMessageViewLand;
    ImageView mPreviousIv;
    RelativeLayout mMessageFilterLandRl;
    LinearLayout mTitleBinocularLandLl;

    private final Context mContext;
    private OnAlertMessageFilterListener mListener;
    /**
     * The day on show; it is now until setDate is called.
     */
    private Date mDate = new Date();
    private List<FilterTypeInfo> mTypeList;
    private DeviceWrapper mWrapper;
    private EventControlContact.Presenter mEventControlPresenter;
    private AlertMessageFilterDialog mFilterDialog;

    public AlertMessageListLandPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Inflated without a parent, so the popup's own width and height set below decide its
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_popup_message_list_land, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Uses a bound view, so it has to come after ButterKnife.bind.
        mRecyclerViewLand.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnAlertMessageFilterListener(OnAlertMessageFilterListener listener) {
        mListener = listener;
    }

    public void setAdapter(X35MessageItemAdapter adapter) {
        mRecyclerViewLand.setAdapter(adapter);
        // The empty view is chosen from the item count at this moment only; later data changes
        // need another showListViewOrEmpty call.
        showListViewOrEmpty(adapter != null && adapter.getItemCount() > 0);
    }

    public void setDate(Date date) {
        mDate = date != null ? date : new Date();
        showDate();
    }

    public void setTypeList(List<FilterTypeInfo> typeList) {
        mTypeList = typeList;
    }

    public void setDeviceWrapper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    public void setEventControlPresenter(EventControlContact.Presenter presenter) {
        mEventControlPresenter = presenter;
    }

    /** From the binocular message centre the panel shows the binocular title instead of the day bar. */
    public void showComeFromBinocularMessageCentreView(boolean binocular) {
        mTitleBinocularLandLl.setVisibility(binocular ? View.VISIBLE : View.GONE);
        mMessageFilterLandRl.setVisibility(binocular ? View.GONE : View.VISIBLE);
    }

    public void show(View anchor) {
        // Pinned to the top-right of the anchor's window, and it fills the height.
        showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, 0);
    }

    public void showListViewOrEmpty(boolean hasMessages) {
        mRecyclerViewLand.setVisibility(hasMessages ? View.VISIBLE : View.GONE);
        mNoMessageViewLand.setVisibility(hasMessages ? View.GONE : View.VISIBLE);
    }

    /**
     * Local midnight of the given date, in epoch seconds.
     */
    private int dayStart(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return (int) (day.getTimeInMillis() / 1000);
    }

    /**
     * Moves by calendar days and then rounds down to midnight, so the result is always a day
     * start; one day after 15:30 gives the next day's 00:00.
     */
    private int shiftDay(Date date, int days) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.add(Calendar.DAY_OF_MONTH, days);
        return dayStart(day.getTime());
    }

    private void showDate() {
        // Returns early when the date view was never bound.
        if (mDateTv == null) {
            return;
        }
        int today = dayStart(new Date());
        int start = dayStart(mDate);
        mDateTv.setText(start == today ? mContext.getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText)
                : new SimpleDateFormat("MM-dd", Locale.US).format(mDate));
        // Next is active only while the shown day is before today.
        mNextIv.setEnabled(start < today);
    }

    private void selectDay(int start) {
        mDate = new Date(start * 1000L);
        showDate();
        if (mListener != null) {
            // End is one second before the next midnight, so the range covers the whole local day;
            // on a plain day it is start + 86399.
            mListener.onTimeSelect(start, shiftDay(mDate, 1) - 1);
        }
    }

    /** Filters may not change while a clip is being recorded. */
    private boolean canFilter() {
        // Without a presenter every change is allowed; otherwise the result of checkRecording
        // decides.
        return mEventControlPresenter == null || mEventControlPresenter.checkRecording(null);
    }

    public void onFilterClicked(View view) {
        if (!canFilter()) {
            return;
        }
        // Built once and kept, so its listener is attached only on the first tap.
        if (mFilterDialog == null) {
            mFilterDialog = new AlertMessageFilterDialog(mContext);
            mFilterDialog.setOnAlertMessageItemClickListener(new AlertMessageFilterDialog.OnAlertMessageListener() {
                @Override
                public void onTypeSelectItemClick(List<FilterTypeInfo> typeSelectList) {
                    // Stored so the next opening of the dialog starts from this choice.
                    mTypeList = typeSelectList;
                    if (mListener != null) {
                        mListener.onTypeSelectItemClick(typeSelectList);
                    }
                }

                @Override
                public void onDeviceItemClick(DeviceWrapper deviceWrapper) {
                }

                @Override
                public void onChannelSelectItemClick(List<Integer> channels) {
                }
            });
        }
        mFilterDialog.show();
        // Called after show, with the current types and device.
        mFilterDialog.initData(1, mTypeList, mWrapper);
    }

    public void onNextClicked(View view) {
        int next = shiftDay(mDate, 1);
        // Repeats the today limit that the next icon shows, so a click never moves the day past
        // today.
        if (next <= dayStart(new Date()) && canFilter()) {
            selectDay(next);
        }
    }

    public void onPreviousClicked(View view) {
        if (canFilter()) {
            selectDay(shiftDay(mDate, -1));
        }
    }

    public void onBackClicked(View view) {
        dismiss();
    }
}
