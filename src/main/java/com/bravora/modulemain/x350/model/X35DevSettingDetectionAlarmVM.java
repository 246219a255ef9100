/*
 * Builds five rows (the detection switch, area, sensitivity, time range and alarm sound), then
 * reads the camera's motion detection settings on the worker and fills them in. Each change goes
 * through withOptions. The cached state and the row text change only when the camera accepts the
 * setting; otherwise an error message is shown. Dialogs and screens are requested through
 * LiveData: a bottom choice dialog for the time range, an Intent for the custom range screen, and
 * a one-shot event asking to confirm turning detection off.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Arrays;
import java.util.List;

/**
 * Detection alarm settings of a camera: detection on or off, sensitivity, the daily time range
 * and the alarm sound, read from and written to the camera.
 */
public class X35DevSettingDetectionAlarmVM extends X35BaseSettingCommonListVM {

    /** The fixed time ranges of the time range dialog; the last option is a custom range. */
    static final String[] TIME_RANGES = {"00:00-23:59", "08:00-20:00", "20:00-08:00"};

    private final MutableLiveData<Integer> mDetectLevel = new MutableLiveData<>();
    private final MutableLiveData<X35BottomCheckDialogModel> mTimeRangData = new MutableLiveData<>();
    private final SingleLiveEvent<Intent> mGoCustomTimeRanged = new SingleLiveEvent<>();
    private final MutableLiveData<X35BottomCheckDialogModel> mLightAlarmData = new MutableLiveData<>();
    private final SingleLiveEvent<Void> mShowTimeRangedExplain = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> mShowDetectionCloseTips = new SingleLiveEvent<>();

    /**
     * Written on the worker and read on the main thread, hence volatile. Both hold what the camera
     * last reported or accepted.
     */
    private volatile boolean mDetectEnable;
    private volatile String mTimeRange;

    public X35DevSettingDetectionAlarmVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The lookups by tag below depend on these tag strings matching exactly.
        addSwitchItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm), false)
                .withItemTag("detection_setting_item_det_alarm_on_off");
        addCommonItem(getString(R.string.devset_detection_area)).withItemTag("detection_setting_item_det_alarm_area");
        addCommonItem(getString(R.string.devset_detection_sensitivity)).withItemTag("detection_setting_item_det_alarm_level");
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period)).withItemTag("detection_setting_item_det_alarm_time_range");
        addCommonItem(getString(R.string.devset_alarm_sound)).withItemTag("detection_setting_item_det_alarm_sound");
        // No rows are published until this task runs. Without a device, nothing is ever posted.
        withOptions(options -> {
            mDetectEnable = options.isMotionDetectEnable();
            mTimeRange = options.getMotionDetectTimeRange();
            int level = options.getMotionDetectLevel();
            getItemByTag("detection_setting_item_det_alarm_on_off").setChecked(mDetectEnable);
            getItemByTag("detection_setting_item_det_alarm_level").setRightText(levelText(level));
            getItemByTag("detection_setting_item_det_alarm_time_range").setRightText(timeRangeText(mTimeRange));
            getItemByTag("detection_setting_item_det_alarm_sound").setRightText(getString(options.isAlarmSoundEnable() ? R.string.devset_on : R.string.devset_off));
            mDetectLevel.postValue(level);
            postItems();
        });
    }

    public boolean isDetectEnable() {
        return mDetectEnable;
    }

    /**
     * The simulated cameras have no white light.
     */
    public boolean isSupportV2WhiteLight() {
        return false;
    }

    public MutableLiveData<Integer> getDetectLevel() {
        return mDetectLevel;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getTimeRangData() {
        return mTimeRangData;
    }

    public SingleLiveEvent<Intent> getGoCustomTimeRanged() {
        return mGoCustomTimeRanged;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getLightAlarmData() {
        return mLightAlarmData;
    }

    public SingleLiveEvent<Void> getShowTimeRangedExplain() {
        return mShowTimeRangedExplain;
    }

    public SingleLiveEvent<Void> getShowDetectionCloseTips() {
        return mShowDetectionCloseTips;
    }

    /**
     * Switching detection on applies at once; switching it off asks first.
     */
    public void onItemCheckedChanged(int position, boolean checked) {
        X35SettingItem item = getSettingItemsData().get(position);
        // Only the detection switch reacts; any other switch row is ignored.
        if (!"detection_setting_item_det_alarm_on_off".equals(item.getItemTag())) {
            return;
        }
        if (checked) {
            enableDetection(true);
        } else {
            // Turning off only asks for confirmation. The camera keeps detection on until
            // enableDetection(false) runs, and resetDetectionCheck restores the switch if the user
            // declines.
            mShowDetectionCloseTips.setValue(null);
        }
    }

    public void enableDetection(boolean enable) {
        withOptions(options -> {
            // On failure mDetectEnable keeps its old value, and the row below is set back to it,
            // which undoes the user's flip of the switch.
            if (options.setMotionDetectEnable(enable)) {
                mDetectEnable = enable;
            } else {
                showErrorMsg(getString(R.string.devset_setting_failed));
            }
            getItemByTag("detection_setting_item_det_alarm_on_off").setChecked(mDetectEnable);
            postItems();
        });
    }

    /**
     * The close was cancelled: the switch shows detection on again.
     */
    public void resetDetectionCheck() {
        getItemByTag("detection_setting_item_det_alarm_on_off").setChecked(mDetectEnable);
        postItems();
    }

    public void onDetectLevelChanged(int position, int level) {
        withOptions(options -> {
            if (options.setMotionDetectLevel(level)) {
                // The row is found by position here, not by tag, so position must be that of the
                // sensitivity row.
                getSettingItemsData().get(position).setRightText(levelText(level));
                mDetectLevel.postValue(level);
                postItems();
            } else {
                showErrorMsg(getString(R.string.devset_setting_failed));
                // Re-posting the old level lets the observer put its control back to the value in
                // force.
                mDetectLevel.postValue(mDetectLevel.getValue());
            }
        });
    }

    public void onClickItemTimeRange() {
        List<String> options = Arrays.asList(getString(R.string.devset_time_all_day), getString(R.string.devset_time_day),
                getString(R.string.devset_time_night), getString(R.string.devset_time_custom));
        // A range not among the fixed ones, including null before the first read, checks the
        // custom option at index 3. Example: "22:00-06:00" gives indexOf -1, so checked is 3.
        int checked = Arrays.asList(TIME_RANGES).indexOf(mTimeRange);
        mTimeRangData.setValue(new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period),
                options, checked < 0 ? TIME_RANGES.length : checked));
    }

    /**
     * A fixed range is written to the camera and closes the dialog; the custom option opens the
     * schedule screen.
     */
    public void onTimeRangeDialogChecked(int position) {
        // The dialog data is cleared for either choice.
        mTimeRangData.setValue(null);
        // Position 3 or more is the custom option. The current range goes along so the schedule
        // screen can start from it.
        if (position >= TIME_RANGES.length) {
            Intent intent = new Intent();
            intent.putExtra("uid_key", mDeviceWrapper.getUID());
            intent.putExtra("channel", mChannel);
            intent.putExtra("time_range", mTimeRange);
            mGoCustomTimeRanged.setValue(intent);
            return;
        }
        setTimeRange(TIME_RANGES[position]);
    }

    /**
     * The schedule screen returns the range as "time_range" ("HH:mm-HH:mm").
     */
    public void onCustomTimeRangeActivityResult(ActivityResult result) {
        // Ignored unless the result is OK and carries a range.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                && result.getData().getStringExtra("time_range") != null) {
            setTimeRange(result.getData().getStringExtra("time_range"));
        }
    }

    private void setTimeRange(String range) {
        withOptions(options -> {
            // mTimeRange changes only when the camera accepts, so the dialog's checked option
            // follows what the camera holds.
            if (options.setMotionDetectTimeRange(range)) {
                mTimeRange = range;
                getItemByTag("detection_setting_item_det_alarm_time_range").setRightText(timeRangeText(range));
                postItems();
            } else {
                showErrorMsg(getString(R.string.devset_setting_failed));
            }
        });
    }

    public void changeSoundState(DevSettingAction action) {
        X35SettingItem item = getItemByTag("detection_setting_item_det_alarm_sound");
        if (item != null && action != null) {
            // The action's own text wins; without it, on or off is shown according to isEnable.
            item.setRightText(action.getText() != null ? action.getText()
                    : getString(action.isEnable() ? R.string.devset_on : R.string.devset_off));
            postItems();
        }
    }

    public void changeLightState(String tag, DevSettingAction action) {
        X35SettingItem item = getItemByTag(tag);
        if (item != null && action != null) {
            // An unknown tag or a null action is ignored.
            item.setRightText(getString(action.isEnable() ? R.string.devset_on : R.string.devset_off));
            postItems();
        }
    }

    private String levelText(int level) {
        // Levels 0, 1 and 2 show low, medium and high; any other level shows an empty text.
        switch (level) {
            case 0:
                return getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_low);
            case 1:
                return getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_Medium);
            case 2:
                return getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high);
            default:
                return "";
        }
    }

    private String timeRangeText(String range) {
        // Fixed ranges show their names. A custom range shows as its raw text, such as
        // "22:00-06:00", and null shows as empty.
        int index = Arrays.asList(TIME_RANGES).indexOf(range);
        switch (index) {
            case 0:
                return getString(R.string.devset_time_all_day);
            case 1:
                return getString(R.string.devset_time_day);
            case 2:
                return getString(R.string.devset_time_night);
            default:
                return range == null ? "" : range;
        }
    }
}
