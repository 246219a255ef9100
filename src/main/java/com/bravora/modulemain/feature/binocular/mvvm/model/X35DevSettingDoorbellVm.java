/*
 * Doorbell settings list. initData adds the chime switch, the tamper switch and the voice reply
 * row, which are later found by their tags, and fills them from the device options. Each change is
 * written through withOptions; the switch then shows what the device accepted, and a failed write
 * shows an error. Turning the tamper alarm off only raises getForceDemolition. The write waits for
 * enableForceDismantle(false), while resetForceDismantleCheck puts the switch back.
 */
package com.bravora.modulemain.feature.binocular.mvvm.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

/**
 * Doorbell settings: the chime, the tamper (force dismantle) alarm and the voice reply, read from
 * and written to the doorbell. Turning the tamper alarm off asks first.
 */
public class X35DevSettingDoorbellVm extends X35BaseSettingCommonListVM {

    private final SingleLiveEvent<Object> mForceDemolition = new SingleLiveEvent<>();
    /**
     * The last tamper state the device confirmed; the switch returns to it after a failed write or
     * a cancelled close. It is volatile, so a write from one thread is seen by the others.
     */
    private volatile boolean mForceDismantle;

    public X35DevSettingDoorbellVm(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        addSwitchItem(getString(R.string.devset_doorbell_chime), false).withItemTag("doorbell_setting_item_chime");
        addSwitchItem(getString(R.string.devset_doorbell_force_dismantle), false).withItemTag("doorbell_setting_item_force_dismantle");
        addCommonItem(getString(R.string.devset_doorbell_voice_reply)).withItemTag("doorbell_setting_item_voice_reply");
        withOptions(options -> {
            // The field and the switch both take the device value, so later resets start from it.
            mForceDismantle = options.isForceDismantleEnable();
            getItemByTag("doorbell_setting_item_chime").setChecked(options.isChimeEnable());
            getItemByTag("doorbell_setting_item_force_dismantle").setChecked(mForceDismantle);
            getItemByTag("doorbell_setting_item_voice_reply").setRightText(options.getVoiceReply());
            postItems();
        });
    }

    /**
     * Any value asks the screen to confirm turning the tamper alarm off.
     */
    public SingleLiveEvent<Object> getForceDemolition() {
        return mForceDemolition;
    }

    public void onItemCheckboxChanged(int position, boolean checked) {
        X35SettingItem item = getSettingItemsData().get(position);
        // Only the tapped item's tag picks the action, whatever its position; items with other
        // tags do nothing here.
        if ("doorbell_setting_item_force_dismantle".equals(item.getItemTag())) {
            if (checked) {
                enableForceDismantle(true);
            } else {
                // Nothing is written yet: the switch shows off while the device stays on until the
                // close is confirmed.
                mForceDemolition.setValue(new Object());
            }
        } else if ("doorbell_setting_item_chime".equals(item.getItemTag())) {
            withOptions(options -> {
                if (!options.setChimeEnable(checked)) {
                    showErrorMsg(getString(R.string.devset_setting_failed));
                }
                // Set from what the options report after the write, so a failed write puts the
                // switch back.
                item.setChecked(options.isChimeEnable());
                postItems();
            });
        }
    }

    public void enableForceDismantle(boolean enable) {
        withOptions(options -> {
            if (options.setForceDismantleEnable(enable)) {
                // Only a successful write moves the state. On failure mForceDismantle keeps its
                // old value, and the switch below turns back to it.
                mForceDismantle = enable;
            } else {
                showErrorMsg(getString(R.string.devset_setting_failed));
            }
            getItemByTag("doorbell_setting_item_force_dismantle").setChecked(mForceDismantle);
            postItems();
        });
    }

    /**
     * The close was cancelled: the switch shows the alarm on again.
     */
    public void resetForceDismantleCheck() {
        getItemByTag("doorbell_setting_item_force_dismantle").setChecked(mForceDismantle);
        postItems();
    }

    /**
     * Makes the chosen message the doorbell's voice reply (by its English name).
     */
    public void binocularMessage(LocalAudioAnswerInfo info) {
        // The English name is used unless it is empty; then the Chinese name is sent and shown.
        String name = TextUtils.isEmpty(info.getAudioNameEN()) ? info.getAudioNameCN() : info.getAudioNameEN();
        withOptions(options -> {
            // The row text changes only after the device accepts the name.
            if (options.setVoiceReply(name)) {
                getItemByTag("doorbell_setting_item_voice_reply").setRightText(name);
                postItems();
            } else {
                showErrorMsg(getString(R.string.devset_setting_failed));
            }
        });
    }
}
