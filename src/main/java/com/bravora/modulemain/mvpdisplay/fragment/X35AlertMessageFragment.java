/*
 * Builds a seven-day alarm message view. init finds the start of the first day, draws the day tabs
 * and the type filter, then calls requestMessages, which asks the presenter for the picked day's
 * messages and for the per-day dots. The presenter answers through the IView callbacks:
 * messageArrived drops answers for any day but the one now picked, keeps rows that hold messages
 * and redraws the list, and updateDayTabDot marks the days. Reading one device or all goes through
 * the presenter with a callback that recomputes the unread total and reports it to the registered
 * UnreadCountCallback. mAdapter also marks that the view exists: init sets it, onDestroyView
 * clears it, and requestMessages does nothing while it is null.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.X35AlertMessageContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35AlertMessagePresenter;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The alarm message centre on the main screen: one row a device with its messages of the day
 * picked in the 7 day tabs (a dot marks days that hold messages), the total of unread messages
 * (told to the host through UnreadCountCallback), reading one device's messages or all, a type
 * filter, and the wrong-password prompt. A row opens the alarm message screen of its device.
 */
public class X35AlertMessageFragment extends BaseMVPFragment implements X35AlertMessageContact.IView {

    /**
     * Number of day tabs and the span of the dot request; today is index DAY_COUNT - 1, so with 7
     * the tabs run from six days ago (index 0) to today (index 6).
     */
    public static final int DAY_COUNT = 7;

    /**
     * init and the list callbacks use these views without null checks, so they must be assigned
     * before init runs.
     */
    LinearLayout mDateLl;
    SmartRefreshLayout mListContentSrl;
    RecyclerView mMessageListRv;
    FrameLayout mNotifyContentFl;
    TextView mNotifyRemindTv;
    ImageView mNotifyCloseIv;
    FrameLayout mIgnoreMessageContentFl;
    TextView mIgnoreMessageTv;
    ImageView mIgnoreMessageCloseIv;
    LinearLayout mEventLl;
    ImageView mPicIv;
    TextView mMessageTv;
    LinearLayout mFilterContentLl;
    JARecyclerView mFilterTypeRv;
    TextView mNewsTv;
    View mListHolderLayout;

    /** Tells the host the total of unread alarm messages of the picked day. */
    public interface UnreadCountCallback {
        void onUnreadCountChanged(int count);
    }

    private final X35AlertMessagePresenter mPresenter = new X35AlertMessagePresenter();
    /**
     * Rows the adapter shows, rebuilt by messageArrived on each answer; a list gets in only when
     * it is not of the no-permission kind and getList_count() is above zero, which the adapter
     * relies on when it reads the first entry.
     */
    private final List<AlertMessageList> mMessages = new ArrayList<>();
    private final List<FilterTypeInfo> mTypes = new ArrayList<>();
    private DeviceMessageAdapter mAdapter;
    private UnreadCountCallback mUnreadCountCallback;
    private BroadcastReceiver mNewsReceiver;
    /** Start (seconds) of the first of the 7 days; the last is today. */
    private int mFirstDayStart;
    /**
     * Index of the picked day tab, 0 to DAY_COUNT - 1; starts on today.
     */
    private int mSelectedDay = DAY_COUNT - 1;
    /**
     * Key of the picked filter type; "all" sends a null type array so the request is not narrowed.
     */
    private String mSelectedType = "all";
    /**
     * Last total passed to updateUnreadCount, which getUnreadCount returns.
     */
    private int mUnreadCount;
    /**
     * Set once the no-permission banner is closed; messageArrived then keeps the banner hidden for
     * the rest of this fragment instance's life, since onDestroyView does not reset it.
     */
    private boolean mIgnoreClosed;

    @Override
    protected int getLayoutId() {
        return R.layout.alert_fragment_message;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    /**
     * Only one callback is held: a new one replaces the last, and null stops the reports.
     */
    public void registerUnreadCountCallback(UnreadCountCallback callback) {
        mUnreadCountCallback = callback;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    @Override
    protected void init() {
        // Midnight today, moved back six calendar days: if today is the 10th, mFirstDayStart is
        // the 4th at 00:00 local time, in whole seconds.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -(DAY_COUNT - 1));
        mFirstDayStart = (int) (day.getTimeInMillis() / 1000);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
        // Old tabs are cleared so a second init does not double them; each tab gets weight 1, so
        // the seven share the row evenly.
        mDateLl.removeAllViews();
        for (int i = 0; i < DAY_COUNT; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(format.format(new Date(dayStart(i) * 1000L)));
            tab.setPadding(16, 16, 16, 16);
            final int index = i;
            // index is a final copy, so each listener keeps its own day rather than the loop's
            // last value.
            tab.setOnClickListener(v -> selectDay(index));
            mDateLl.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // null keeps mDots as it is (all zero at first), so the tabs show no dots until the
        // presenter answers.
        updateDayTabs(null);

        mAdapter = new DeviceMessageAdapter();
        mMessageListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageListRv.setAdapter(mAdapter);
        // Each request returns the whole day, so only pull-to-refresh is enabled, and a refresh
        // repeats requestMessages.
        mListContentSrl.setEnableLoadMore(false);
        mListContentSrl.setOnRefreshListener(layout -> requestMessages());

        // These keys double as message type keys: a non-"all" key is sent as the type filter, and
        // typeName maps a message's type to these labels.
        mTypes.clear();
        mTypes.add(new FilterTypeInfo(1, "all", getString(SrcStringManager.SRC_AlarmMessage_all_type)));
        mTypes.add(new FilterTypeInfo(2, "motion", getString(SrcStringManager.SRC_AlarmMessage_type_motion)));
        mTypes.add(new FilterTypeInfo(3, "human", getString(SrcStringManager.SRC_AlarmMessage_type_human)));
        mTypes.add(new FilterTypeInfo(4, "sound", getString(SrcStringManager.SRC_AlarmMessage_type_sound)));
        mFilterTypeRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mFilterTypeRv.setAdapter(new FilterTypeAdapter());
        mFilterContentLl.setVisibility(View.GONE);

        mNotifyRemindTv.setText(SrcStringManager.SRC_AlarmMessage_notify_closed);
        // The banner shows only when notifications for the app are off at the moment init runs;
        // nothing checks again later.
        mNotifyContentFl.setVisibility(getContext() != null
                && !NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? View.VISIBLE : View.GONE);
        mIgnoreMessageTv.setText(SrcStringManager.SRC_AlarmMessage_no_permission_devices);
        mIgnoreMessageContentFl.setVisibility(View.GONE);
        mNewsTv.setVisibility(View.GONE);
        mEventLl.setVisibility(View.GONE);
        mListHolderLayout.findViewById(R.id.read_all_tv).setOnClickListener(v -> readAll());

        // The local broadcast "notification_arrived" only reveals mNewsTv; the list reloads when
        // that banner is tapped, through clickNews.
        mNewsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mNewsTv != null) {
                    mNewsTv.setVisibility(View.VISIBLE);
                }
            }
        };
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mNewsReceiver,
                new IntentFilter("notification_arrived"));

        requestMessages();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestMessages();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing mAdapter turns requestMessages into a no-op once the view is gone.
        mAdapter = null;
        if (mNewsReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mNewsReceiver);
            mNewsReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Asks the messages of the picked day and type again, and the day dots; the host calls it
     * when the device list changed. Nothing happens before the view exists.
     */
    public void requestMessages() {
        if (mAdapter == null) {
            return;
        }
        // The window is one calendar day: for today it runs from today's 00:00 to one second
        // before tomorrow's 00:00, both in seconds.
        int start = dayStart(mSelectedDay);
        // Every device the presenter reports as supported is asked for in the same request.
        String[] uids = mPresenter.getAllSupportDevID().toArray(new String[0]);
        String[] types = "all".equals(mSelectedType) ? null : new String[]{mSelectedType};
        mPresenter.requestDevMessage("other", uids, types, start, dayStart(mSelectedDay + 1) - 1, 0);
        // Dots are asked for all seven days from the first one, whichever day is picked.
        mPresenter.requestMsgDot(mFirstDayStart);
    }

    /** The start of the day index days after the first one, counted in calendar days. */
    private int dayStart(int index) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(mFirstDayStart * 1000L);
        // Adds whole calendar days rather than 86400 seconds each, so a day that crosses a
        // daylight-saving change is 23 or 25 hours long and the next one still begins at midnight.
        day.add(Calendar.DAY_OF_MONTH, index);
        return (int) (day.getTimeInMillis() / 1000);
    }

    /**
     * Marks the new tab at once and reloads; messageArrived then ignores any late answer for the
     * day picked before.
     */
    private void selectDay(int index) {
        mSelectedDay = index;
        updateDayTabs(null);
        requestMessages();
    }

    /**
     * Last day dots from the presenter, one count per day; a tab shows a dot when its count is
     * above zero.
     */
    private int[] mDots = new int[DAY_COUNT];

    private void updateDayTabs(int[] dots) {
        // null keeps the stored dots, so selectDay can redraw the highlight without losing them.
        if (dots != null) {
            mDots = dots;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
        for (int i = 0; i < mDateLl.getChildCount(); i++) {
            TextView tab = (TextView) mDateLl.getChildAt(i);
            String text = format.format(new Date(dayStart(i) * 1000L));
            // i < mDots.length guards against a shorter array: with dots {0, 2}, only tab 1 gets
            // the " •" mark, and tabs 2 to 6 show plain dates.
            tab.setText(i < mDots.length && mDots[i] > 0 ? text + " \u2022" : text);
            tab.setSelected(i == mSelectedDay);
            tab.setTextColor(getResources().getColor(i == mSelectedDay ? R.color.alert_day_selected
                    : R.color.alert_day_normal));
        }
    }

    private void readAll() {
        // The presenter gets a snapshot of the rows, so a messageArrived that clears mMessages
        // meanwhile does not change what it reads; on success the total drops to 0 and the rows
        // redraw to hide their unread badges.
        mPresenter.readAllMessage(new ArrayList<>(mMessages), (ok, result) -> {
            if (ok) {
                updateUnreadCount(0);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void openDevice(int position) {
        AlertMessageList list = mMessages.get(position);
        // A null bundle means the row cannot be opened, and then its messages are not marked read
        // either.
        Bundle bundle = mPresenter.getBundle(list, 0);
        if (bundle == null) {
            return;
        }
        // Marks the row's messages read and, on success, adds up the unread counts now in all
        // rows, e.g. 3 + 0 + 2 = 5, as the new total; the screen opens right away without waiting
        // for this result.
        mPresenter.readMessage(list, 0, (ok, result) -> {
            if (ok) {
                int unread = 0;
                for (AlertMessageList l : mMessages) {
                    unread += l.getUnread_count();
                }
                updateUnreadCount(unread);
                mAdapter.notifyDataSetChanged();
            }
        });
        Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity").with(bundle).go(this);
    }

    public void clickNotifyClose(View view) {
        mNotifyContentFl.setVisibility(View.GONE);
    }

    public void clickIgnoreMessageClose(View view) {
        mIgnoreClosed = true;
        mIgnoreMessageContentFl.setVisibility(View.GONE);
    }

    public void clickNews(View view) {
        mNewsTv.setVisibility(View.GONE);
        requestMessages();
    }

    public void clickFilter(View view) {
        // Toggles the filter panel; picking a type also hides it.
        mFilterContentLl.setVisibility(mFilterContentLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void showEmptyTip(int textId) {
        // Empties the list before showing the tip, so no stale rows show under it.
        mMessages.clear();
        mAdapter.notifyDataSetChanged();
        mEventLl.setVisibility(View.VISIBLE);
        mMessageTv.setText(textId);
    }

    // ---- IView ----

    @Override
    public void deviceListEmpty() {
        // Stops the refresh spinner and, with no devices, reports zero unread.
        mListContentSrl.finishRefresh();
        updateUnreadCount(0);
        showEmptyTip(SrcStringManager.SRC_AlarmMessage_no_device);
    }

    @Override
    public void requestFailed(boolean noNetwork) {
        mListContentSrl.finishRefresh();
        // Only a toast is shown; rows already on screen stay.
        showToast(noNetwork ? SrcStringManager.SRC_AlarmMessage_no_network : SrcStringManager.SRC_AlarmMessage_load_failed);
    }

    @Override
    public void updateUnreadCount(int count) {
        // Stored first, so getUnreadCount matches what the callback has just been told.
        mUnreadCount = count;
        if (mUnreadCountCallback != null) {
            mUnreadCountCallback.onUnreadCountChanged(count);
        }
    }

    @Override
    public void messageArrived(List<AlertMessageList> messages, boolean isCache, int startTime) {
        // Each answer carries the day start it was asked for; any answer not for the picked day,
        // e.g. one that arrives after the user switched tab, is dropped.
        if (startTime != dayStart(mSelectedDay)) {
            return;
        }
        // A cached answer leaves the refresh spinner running and never shows the empty-day tip;
        // only a non-cached answer ends the refresh or can declare the day empty.
        if (!isCache) {
            mListContentSrl.finishRefresh();
        }
        mMessages.clear();
        boolean noPermission = false;
        for (AlertMessageList list : messages) {
            // A no-permission list is never a row; it only raises the banner.
            if (list.isNoPermissionType()) {
                noPermission = true;
            } else if (list.getList_count() > 0) {
                mMessages.add(list);
            }
        }
        mIgnoreMessageContentFl.setVisibility(noPermission && !mIgnoreClosed ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
        if (mMessages.isEmpty()) {
            if (!isCache) {
                showEmptyTip(SrcStringManager.SRC_AlarmMessage_no_message_day);
            }
        } else {
            mEventLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDayTabDot(int[] dots) {
        updateDayTabs(dots);
    }

    @Override
    public void receiveDevStatusChange(DeviceWrapper wrapper) {
        // The redraw is posted to the main thread, and mAdapter is checked inside the post because
        // the view can be gone by the time it runs.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void showDevPwdIncorrect(DeviceWrapper wrapper) {
        showToast(SrcStringManager.SRC_devicelist_wrong_user_name_password);
    }

    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper wrapper) {
        // The typed password goes to the presenter with the device only on confirm; cancel just
        // closes the dialog.
        final EditText input = new EditText(getContext());
        input.setId(R.id.alert_new_pwd_et);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(getContext())
                .setTitle(SrcStringManager.SRC_devicelist_wrong_user_name_password)
                .setView(input)
                .setNegativeButton(SrcStringManager.SRC_cancel, null)
                .setPositiveButton(SrcStringManager.SRC_confirm, (dialog, which) -> {
                    // The loading dialog opens before the presenter sends the new password.
                    showLoadingDialog();
                    mPresenter.handleModifyPwdToServer(wrapper, input.getText().toString());
                })
                .show();
    }

    @Override
    public void showToast(int resId) {
        // Resolves the id with getSourceString and falls through to the string form, which shows a
        // short toast.
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message, false);
    }

    @Override
    public void showToast(int resId, boolean showLong) {
        showToast(getSourceString(resId), showLong);
    }

    @Override
    public void showToast(String message, boolean showLong) {
        // Nothing shows once the fragment has no context.
        if (getContext() != null) {
            android.widget.Toast.makeText(getContext(), message,
                    showLong ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String message, boolean showLong, int gravity) {
        // Same as the two-argument form; gravity is not passed on.
        showToast(message, showLong);
    }

    /** One row a device: its name, how many messages the day holds and how many are unread, the newest. */
    private class DeviceMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, since the RecyclerView attaches the row itself.
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_item_device_message, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AlertMessageList list = mMessages.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.alert_dev_name_tv)).setText(list.getDevName());
            ((TextView) item.findViewById(R.id.alert_dev_count_tv)).setText(
                    getString(SrcStringManager.SRC_AlarmMessage_day_count, list.getCount()));
            TextView unread = item.findViewById(R.id.alert_dev_unread_tv);
            unread.setVisibility(list.getUnread_count() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(list.getUnread_count()));
            // The first entry is shown as the newest; this relies on messageArrived keeping only
            // lists with getList_count() > 0.
            AlertMessageInfo newest = list.getList().get(0);
            ((TextView) item.findViewById(R.id.alert_dev_newest_tv)).setText(
                    new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(newest.getHandledTime().time()))
                            + " " + typeName(newest.getType()));
            // The position is read at click time, so the row opens the device it shows now, not
            // the one it was first bound to.
            item.setOnClickListener(v -> openDevice(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }

    /**
     * Maps a message type key to its filter label; an unknown key is shown as it is and null gives
     * an empty string, e.g. "motion" gives its label while "other" stays "other".
     */
    private String typeName(String key) {
        for (FilterTypeInfo type : mTypes) {
            if (type.getKey().equals(key)) {
                return type.getDesc();
            }
        }
        return key == null ? "" : key;
    }

    private class FilterTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setPadding(24, 12, 24, 12);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FilterTypeInfo type = mTypes.get(position);
            TextView item = (TextView) holder.itemView;
            item.setText(type.getDesc());
            // The highlight follows mSelectedType, so notifyDataSetChanged after a click moves it
            // to the new choice.
            item.setSelected(type.getKey().equals(mSelectedType));
            item.setTextColor(getResources().getColor(type.getKey().equals(mSelectedType)
                    ? R.color.alert_day_selected : R.color.alert_day_normal));
            item.setOnClickListener(v -> {
                // Sets the type, redraws the highlights, closes the panel and reloads the picked
                // day with the new filter.
                mSelectedType = type.getKey();
                notifyDataSetChanged();
                mFilterContentLl.setVisibility(View.GONE);
                requestMessages();
            });
        }

        @Override
        public int getItemCount() {
            return mTypes.size();
        }
    }
}
