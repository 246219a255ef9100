/*
 * Fills one list of text rows according to the initData overload called, and reports the choice
 * through OnAlertMessageListener. The type and channel forms keep their ticks in mTypeSelected and
 * mChannelSelected, redraw the whole list after each tap, and send a copy of the ticks when the
 * confirm button is pressed, for mMode 1 and 3 respectively; the device form hides that button and
 * reports on the tap itself. Each initData uses views found in onCreate, so it must be called
 * after the dialog has been created, for example by show().
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter of the alarm message screen, in one of three modes: 1 the message types (several may
 * be ticked, or "all"; confirmed with the button), 2 the device (a tap picks it), 3 the channels
 * of a recorder (several, or all; confirmed with the button).
 */
public class AlertMessageFilterDialog extends Dialog {

    /**
     * Keys in the order they follow "all"; each index plus 2 becomes a choice's id, so motion,
     * human and sound get 2, 3 and 4.
     */
    public static final String[] TYPES = {"motion", "human", "sound"};

    public interface OnAlertMessageListener {
        void onTypeSelectItemClick(List<FilterTypeInfo> typeSelectList);

        void onDeviceItemClick(DeviceWrapper deviceWrapper);

        void onChannelSelectItemClick(List<Integer> mSelectChannels);
    }

    /** The channels ticked (empty: all) of a device with channelCount channels. */
    public static class ChannelInfo {
        /**
         * Channel numbers are 0-based and an empty list means all channels; initData also accepts
         * null set here.
         */
        private List<Integer> channels = new ArrayList<>();
        private int channelCount;

        public void setChannels(List<Integer> channels) {
            this.channels = channels;
        }

        public void setChannelCount(int channelCount) {
            this.channelCount = channelCount;
        }
    }

    private OnAlertMessageListener mListener;
    private LinearLayout mItemsLl;
    private TextView mTitleTv;
    private TextView mConfirmTv;
    /**
     * Set by each initData to the mode passed in; confirm reads it to choose which selection to
     * send.
     */
    private int mMode;
    private final List<FilterTypeInfo> mTypeChoices = new ArrayList<>();
    /**
     * Holds only choice objects from mTypeChoices, never the caller's, and never stays empty:
     * "all" stands for no type filter.
     */
    private final List<FilterTypeInfo> mTypeSelected = new ArrayList<>();
    private final List<Integer> mChannelSelected = new ArrayList<>();

    public AlertMessageFilterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_filter);
        mItemsLl = findViewById(R.id.alert_filter_items_ll);
        mTitleTv = findViewById(R.id.alert_filter_title_tv);
        mConfirmTv = findViewById(R.id.alert_filter_confirm_tv);
        mConfirmTv.setOnClickListener(v -> confirm());
    }

    public void setOnAlertMessageItemClickListener(OnAlertMessageListener listener) {
        mListener = listener;
    }

    /** Mode 1: the types, with those in selected ticked. */
    public void initData(int mode, List<FilterTypeInfo> selected, DeviceWrapper wrapper) {
        mMode = mode;
        mTypeChoices.clear();
        mTypeChoices.add(new FilterTypeInfo(1, "all", getContext().getString(SrcStringManager.SRC_AlarmMessage_all_type)));
        for (int i = 0; i < TYPES.length; i++) {
            mTypeChoices.add(new FilterTypeInfo(i + 2, TYPES[i], X35MessageItemAdapter.typeName(getContext(), TYPES[i])));
        }
        mTypeSelected.clear();
        if (selected != null) {
            for (FilterTypeInfo info : selected) {
                for (FilterTypeInfo choice : mTypeChoices) {
                    // Matched by key, so the passed objects only pick which choices are ticked,
                    // and keys without a choice are dropped; selected [human] ticks the choice
                    // with id 3.
                    if (choice.getKey().equals(info.getKey())) {
                        mTypeSelected.add(choice);
                    }
                }
            }
        }
        // No match, or a null or empty selected, falls back to "all".
        if (mTypeSelected.isEmpty()) {
            mTypeSelected.add(mTypeChoices.get(0));
        }
        mTitleTv.setText(SrcStringManager.SRC_AlarmMessage_filter_type);
        mConfirmTv.setVisibility(View.VISIBLE);
        showTypes();
    }

    /** Mode 2: the devices that keep alarm messages, with selected marked. */
    public void initData(int mode, DeviceWrapper selected) {
        mMode = mode;
        mTitleTv.setText(SrcStringManager.SRC_AlarmMessage_filter_device);
        mConfirmTv.setVisibility(View.GONE);
        mItemsLl.removeAllViews();
        if (DeviceListManager.getDefault() == null) {
            return;
        }
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            // Groups and devices whose alarm is not supported are left out.
            if (wrapper.isGroup() || !wrapper.getAlarm().isSupport()) {
                continue;
            }
            // Marked by UID, so another wrapper object for the same device still shows as
            // selected.
            TextView item = addItem(wrapper.getNickname(), selected != null && selected.getUID().equals(wrapper.getUID()));
            item.setOnClickListener(v -> {
                // A tap both closes the dialog and reports the device; this mode has no confirm
                // step.
                dismiss();
                if (mListener != null) {
                    mListener.onDeviceItemClick(wrapper);
                }
            });
        }
    }

    /** Mode 3: all channels, then each channel, with the ticked ones marked. */
    public void initData(int mode, ChannelInfo channelInfo) {
        mMode = mode;
        mTitleTv.setText(SrcStringManager.SRC_AlarmMessage_filter_channel);
        mConfirmTv.setVisibility(View.VISIBLE);
        mChannelSelected.clear();
        // Copied, not kept, so the taps below edit mChannelSelected without changing the caller's
        // list.
        if (channelInfo.channels != null) {
            mChannelSelected.addAll(channelInfo.channels);
        }
        mItemsLl.removeAllViews();
        TextView all = addItem(getContext().getString(SrcStringManager.SRC_message_All_channels), mChannelSelected.isEmpty());
        all.setOnClickListener(v -> {
            mChannelSelected.clear();
            // Clearing and then rebuilding leaves only the all-channels row ticked.
            initData(mode, channelOf(channelInfo.channelCount));
        });
        for (int channel = 0; channel < channelInfo.channelCount; channel++) {
            final int ch = channel;
            // Shown 1-based: channel 0 is listed as channel 1.
            TextView item = addItem(getContext().getString(SrcStringManager.SRC_AlarmMessage_channel_n, channel + 1),
                    mChannelSelected.contains(channel));
            item.setOnClickListener(v -> {
                if (mChannelSelected.contains(ch)) {
                    // Boxed so List.remove(Object) drops the value ch; remove(int) would drop the
                    // entry at index ch instead.
                    mChannelSelected.remove(Integer.valueOf(ch));
                } else {
                    mChannelSelected.add(ch);
                }
                initData(mode, channelOf(channelInfo.channelCount));
            });
        }
    }

    private ChannelInfo channelOf(int count) {
        ChannelInfo info = new ChannelInfo();
        // A copy is needed because initData clears mChannelSelected before reading these channels
        // back into it.
        info.setChannels(new ArrayList<>(mChannelSelected));
        info.setChannelCount(count);
        return info;
    }

    private void showTypes() {
        mItemsLl.removeAllViews();
        for (FilterTypeInfo choice : mTypeChoices) {
            TextView item = addItem(choice.getDesc(), mTypeSelected.contains(choice));
            item.setOnClickListener(v -> {
                // Tapping all resets the ticks to all alone; tapping a type unticks all and
                // toggles that type, and an empty result falls back to all: from {all}, motion
                // gives {motion}, and motion again gives {} and then {all}.
                if ("all".equals(choice.getKey())) {
                    mTypeSelected.clear();
                    mTypeSelected.add(choice);
                } else {
                    mTypeSelected.remove(mTypeChoices.get(0));
                    if (mTypeSelected.contains(choice)) {
                        mTypeSelected.remove(choice);
                    } else {
                        mTypeSelected.add(choice);
                    }
                    if (mTypeSelected.isEmpty()) {
                        mTypeSelected.add(mTypeChoices.get(0));
                    }
                }
                showTypes();
            });
        }
    }

    private TextView addItem(String text, boolean selected) {
        TextView item = new TextView(getContext());
        item.setText(text);
        // Padding is in pixels, not dp, so rows look smaller on denser screens.
        item.setPadding(32, 24, 32, 24);
        item.setSelected(selected);
        item.setTextColor(getContext().getResources().getColor(selected ? R.color.alert_day_selected : R.color.alert_day_normal));
        mItemsLl.addView(item);
        return item;
    }

    private void confirm() {
        // Dismisses before reporting; with no listener the dialog just closes.
        dismiss();
        if (mListener == null) {
            return;
        }
        if (mMode == 1) {
            // Sends copies, so later taps in a reused dialog don't change the lists the listener
            // received.
            mListener.onTypeSelectItemClick(new ArrayList<>(mTypeSelected));
        } else if (mMode == 3) {
            mListener.onChannelSelectItemClick(new ArrayList<>(mChannelSelected));
        }
    }
}
